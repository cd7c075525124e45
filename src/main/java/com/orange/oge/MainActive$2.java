package com.orange.oge;

import android.app.AlertDialog;

import app.strings.StringDecoder.StringTable;

/**
 * Dismisses the loading spinner and shows a modal alert that cannot be cancelled. Only its single
 * button closes it.
 */
class MainActive$2 implements Runnable
{
  final MainActive activity;

  MainActive$2(MainActive active)
  {
    activity = active;
  }

  @Override
  public void run()
  {
    // progressDialog is static and must already exist through initDialig.
    MainActive.progressDialog.dismiss();
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(StringTable.alertMessage());
    builder.setTitle(StringTable.alertTitle());
    builder.setCancelable(false);
    builder.setPositiveButton(StringTable.alertButtonText(), new MainActive$2$1(this));
    builder.create().show();
  }
}
