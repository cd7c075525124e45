/*
 * Expands the text in Argv[1] through CMessage.MadeString and stores it in the string table at an
 * index read from a variable, logging both the index and the text.
 */
package game.interpreter;

import android.util.Log;

import game.canvas.CMessage;

import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class IStringEX extends IEventBase {
  final IEventMaker maker;

  public IStringEX(IEventMaker maker) {
    this.maker = maker;
  }

  @Override
  public boolean Init() {
    // Both values are reduced by one: Argv[0]=5 reads variable 4, and if that variable holds 3,
    // the string goes to slot 2.
    int id = XGameValue.system.vars.GetVar(Integer.valueOf(this.maker.event.Argv[0]) - 1) - 1;
    String stringex = CMessage.MadeString(this.maker.event.Argv[1], 0, this.maker.event.Code);
    Log.d(EncodedStrings.decryptText34(),new StringBuilder(String.valueOf(id)).toString());
    Log.d(EncodedStrings.decodedString09(), stringex);
    XGameValue.system.string.SetString(id, stringex);
    return false;
  }

}
