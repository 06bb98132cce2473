/*
 * List rows: headers use title as id and type "separator"; items use the plan's id and type.
 */
package com.beldavik.android.data.models

sealed class SavingsPlanUiModel(val id:String, val type:String){
    class Header(val title:String):SavingsPlanUiModel(title,"separator")
    class Item(val item:IPlan):SavingsPlanUiModel(item.id, item.planType.toString())
}
