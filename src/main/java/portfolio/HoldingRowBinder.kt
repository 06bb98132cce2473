package portfolio

// A holding row's view holder: shows one label/value pair.
interface HoldingRowBinder {
  fun bind(item: HoldingData)
}
