package com.orange.oge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import main.box.data.DRemberValue;
import main.rbrs.OStreamToRes;
import main.rbrs.XGameValue;
import main.test.opalyer.OrgPlayerActivity;

import app.strings.StringDecoder.StringTable;

/**
 * Handler for load results posted by MainActive. It runs on the thread that created it, the main
 * thread.
 */
class MainActive$3 extends Handler
{
  final MainActive activity;

  MainActive$3(MainActive active)
  {
    activity = active;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 0:
        /** 游戏参数成功在data里面读取之后 **/
        MainActive.progressDialog.dismiss();
        // The map is cleared before and after setSouce, then replaced by the freshly loaded
        // resource files.
        XGameValue.resMap.clear();
        DRemberValue.setSouce();
        XGameValue.resMap.clear();
        XGameValue.resMap = DRemberValue.source.resFiles;
        XGameValue.stos = new OStreamToRes();
        XGameValue.isNew = true;
        // Forwards the launch extra to the player, using -1 when it is absent.
        int i = activity.getIntent().getIntExtra(StringTable.incomingExtraKey(), -1);
        Intent toIntent = new Intent();
        toIntent.putExtra(StringTable.outgoingExtraKey(), i);
        toIntent.setClass(activity, OrgPlayerActivity.class);
        activity.startActivity(toIntent);
        break;
      case 1:
        MainActive.progressDialog.dismiss();
        break;
      default:

        break;

    }

  }

}
