package com.orange.oge;

import android.content.DialogInterface;

// The button of the MainActive$2 alert: closes it.
class MainActive$2$1 implements DialogInterface.OnClickListener
{
  final MainActive$2 alert;

  MainActive$2$1(MainActive$2 alert)
  {
    this.alert = alert;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
