/*
 * Starts background sound named by Argv[0] at the integer Argv[1], then stores a separately
 * prefixed path and that same integer in system.BgsP and BgsV.
 */
package game.interpreter;

import main.rbrs.OAudio;
import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class IStartBGS extends IEventBase{
  final IEventMaker maker;

  public IStartBGS(IEventMaker maker) {
    this.maker = maker;
  }

  @Override
  public boolean Init() {
    OAudio.StartBGS(EncodedStrings.decodeString102() + this.maker.event.Argv[0],
      Integer.valueOf(this.maker.event.Argv[1]));
    XGameValue.system.BgsP = EncodedStrings.resolveString41() + this.maker.event.Argv[0];
    XGameValue.system.BgsV = Integer.valueOf(this.maker.event.Argv[1]);
    return false;
  }
}
