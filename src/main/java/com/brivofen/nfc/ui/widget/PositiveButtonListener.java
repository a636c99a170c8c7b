/*
 * Forwards any click on the view to the owning ConfirmDialog's positiveListener, passing that
 * dialog and the code 1.
 */
package com.brivofen.nfc.ui.widget;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener
{
  final ConfirmDialog dialog;

  PositiveButtonListener(ConfirmDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.positiveListener.onClick(this.dialog, 1);
  }
}
