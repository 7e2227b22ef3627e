package com.galvilio.logger;

/**
 * Stand-in for the vendor's logger library (com.galvilio.logger): the levels of a log line.
 */
public enum ICLogLevel {
    kLogLevelDebug,
    kLogLevelInfo,
    kLogLevelWarn,
    kLogLevelError,
    kLogLevelFatal
}
