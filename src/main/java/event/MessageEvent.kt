package event

/**
 * EventBus event carrying a message [code] and an optional object.
 */
class MessageEvent(val code: Int, val obj: Any?)
