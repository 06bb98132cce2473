package app.mutualfunds.adapter

// the row styles PurchasedFundAdapter and its callers name
enum class CarouselStyle { HORIZONTAL, SMALL_HORIZONTAL, VERTICAL }
