package io.github.oshai.kotlinlogging.logback.internal

import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.spi.LoggingEvent
import io.github.oshai.kotlinlogging.KLoggingEventBuilder
import io.github.oshai.kotlinlogging.Level
import io.github.oshai.kotlinlogging.logback.toLogbackLevel

/**
 * An internal implementation class that wraps the kotlin log event into a underline logback event that is compatible
 * with the underline logback logger provider.
 *
 * @param fqcn The fully qualified class name of the <b>logger</b> instance
 */
internal class LogbackLogEvent(
    fqcn: String,
    logger: Logger,
    level: Level,
    private val kLoggingEvent: KLoggingEventBuilder
) : LoggingEvent(
    fqcn,
    logger,
    level.toLogbackLevel(),
    kLoggingEvent.internalCompilerData?.messageTemplate ?: kLoggingEvent.message,
    kLoggingEvent.cause,
    kLoggingEvent.arguments.orEmpty()
) {

    /**
     * The builder's message is returned as is, so logback never re-applies the arguments to the
     * template handed to the constructor.
     */
    override fun getFormattedMessage(): String? {
        return kLoggingEvent.message
    }

    /**
     * Retrieve the caller's information
     *
     * @return an array containing the caller's information
     */
    override fun getCallerData(): Array<StackTraceElement?> {
        val internalCompilerData = kLoggingEvent.internalCompilerData
        // A single synthetic frame is built only when a file name is known; a missing line number
        // becomes 0.
        if (internalCompilerData?.fileName != null) {
            return arrayOf(
                StackTraceElement(
                    internalCompilerData.className,
                    internalCompilerData.methodName,
                    internalCompilerData.fileName,
                    internalCompilerData.lineNumber ?: 0
                )
            )
        }
        // Without a file name, logback derives the caller from the current stack, using the
        // logger's fqcn.
        return super.getCallerData()
    }

    /**
     * Returns true if there is caller information, and false otherwise
     *
     * @return true if there is caller information, and false otherwise
     */
    override fun hasCallerData() = kLoggingEvent.internalCompilerData?.fileName != null || super.hasCallerData()
}
