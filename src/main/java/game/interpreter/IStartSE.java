/*
 * Plays a sound effect whose name follows a fixed prefix in Argv[0], passing Argv[1] as an
 * integer; nothing is stored.
 */
package game.interpreter;

import main.rbrs.OAudio;

import app.strings.EncodedStrings;

public class IStartSE extends IEventBase {
  final IEventMaker maker;

  public IStartSE(IEventMaker maker) {
    this.maker = maker;
  }

  @Override
  public boolean Init() {
    OAudio.PalyerSE(EncodedStrings.lookupString01() + this.maker.event.Argv[0],
      Integer.valueOf(this.maker.event.Argv[1]));
    return false;
  }
}
