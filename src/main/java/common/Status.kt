/*
 * Three constants whose ordinals follow declaration order, with LOADING as 0.
 */
package common

/** State of a [di.Resource]: loading, done, or failed with a message. */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
