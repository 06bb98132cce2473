package com.beldavik.android.user.other.addmoney;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

/**
 * Hilt layer for AddMoneyWhereFragment. The sheet injects nothing of its own: its base injects the
 * analytics tracker and the session it reads.
 */
public abstract class Hilt_AddMoneyWhereFragment extends BaseBottomSheetDialogFragment {
}
