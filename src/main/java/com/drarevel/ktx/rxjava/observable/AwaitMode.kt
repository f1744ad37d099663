package com.drarevel.ktx.rxjava.observable

/**
 * Which item of an Observable an await resumes with.
 */
internal enum class AwaitMode {
    FIRST,
    FIRST_OR_DEFAULT,
    LAST,
    SINGLE
}
