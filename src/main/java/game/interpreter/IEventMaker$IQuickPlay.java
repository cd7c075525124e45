/*
 * Turns quick-run mode on when Argv[0] equals a fixed keyword, off otherwise, and logs whether
 * Argv[0] matches a second fixed value.
 */
package game.interpreter;

import android.util.Log;

import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class IEventMaker$IQuickPlay extends IEventBase{

  final IEventMaker outer;

  public IEventMaker$IQuickPlay(IEventMaker maker) {
    this.outer = maker;
  }

  public boolean Init() {
    XGameValue.system.quickRun = outer.event.Argv[0].equals(EncodedStrings.quickRunKeyword());
    Log.d(EncodedStrings.quickPlayLogTag(), new StringBuilder(String.valueOf(outer.event.Argv[0].equals(EncodedStrings.quickPlayLogValue()))).toString());
    return false;
  }
}
