/*
 * Starts background music named by Argv[0] at the integer Argv[1], records a separately prefixed
 * path in system.BgmP, and unlocks the track through IEventMaker.UnlockBGM.
 */
package game.interpreter;

import main.rbrs.OAudio;
import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class IStartBGM extends IEventBase {
  final IEventMaker maker;

  public IStartBGM(IEventMaker maker) {
    this.maker = maker;
  }

  @Override
  public boolean Init() {
   OAudio.StartBGM(EncodedStrings.getBgmPrefix() + this.maker.event.Argv[0],
     Integer.valueOf(this.maker.event.Argv[1]));
   XGameValue.system.BgmP = EncodedStrings.getBgmPathPrefix() + this.maker.event.Argv[0];
   IEventMaker.UnlockBGM(this.maker.event.Argv[0]);
   return false;
  }
}
