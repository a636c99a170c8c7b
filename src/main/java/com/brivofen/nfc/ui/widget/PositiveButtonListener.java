package com.brivofen.nfc.ui.widget;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener
{
  final ConfirmDialog dialog;

  PositiveButtonListener(ConfirmDialog paramConfirmDialog)
  {
    this.dialog = paramConfirmDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.positiveListener.onClick(this.dialog, 1);
  }
}
