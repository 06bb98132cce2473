package common

/** How a member pays for a circle on its review screen; NONE until one is chosen. */
enum class PayOption { NONE, STASH, CARD, BANK, NEW_CARD }
