/*
 * Handles a story-jump event: fades out every message box on the canvas, jumps the interpreter to
 * the story numbered in Argv[0], and fades the screen out when Argv[1] equals a fixed value.
 */
package game.interpreter;

import game.canvas.CMessage;

import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class IEventMaker$IJumStory extends IEventBase
{
  final IEventMaker outer;

  public boolean Init()
  {
    try
    {
      CMessage[] messages = XGameValue.canvas.message;
      int count = messages.length;
      int index;
      for(index = 0; index < count; ++index) {
        messages[index].MsgboxFadeOut();
      }
    }
    catch(Exception ex)
    {
      // A failure while fading message boxes is only printed and does not stop the jump.
      System.out.println(new StringBuilder(EncodedStrings.jumpStoryErrorPrefix()).append(ex.toString()).toString());
    }
    this.outer.main.JumpStory(Integer.valueOf(this.outer.event.Argv[0]).intValue());
    if(this.outer.event.Argv[1].equals(EncodedStrings.jumpStoryFadeValue()))
      XGameValue.canvas.FadeOut();
    return true;
  }

  public IEventMaker$IJumStory(IEventMaker maker)
  {
    this.outer = maker;
  }
}
