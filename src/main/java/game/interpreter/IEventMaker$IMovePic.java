/*
 * Moves a game picture to a new position, opacity, zoom and mirror state, either animated over a
 * number of frames or at once. The same change is applied to the canvas's movePic and recorded
 * through picControl, so all three stay in step. Argument layout: [0] picture index, [2]
 * coordinate mode, [3] and [4] x and y or variable ids, [5] and [6] zoom percent, [7] opacity 0 to
 * 255, [8] mirror flag, [9] duration.
 */
package game.interpreter;

import es7xa.rt.XSprite;

import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class IEventMaker$IMovePic extends IEventBase
{
  final IEventMaker outer;

  public IEventMaker$IMovePic(IEventMaker maker)
  {
    this.outer = maker;
  }

  public boolean Init()
  {
    XSprite sprite = XGameValue.canvas.GamePictrue[Integer.valueOf(this.outer.event.Argv[0]).intValue()];
    int index = Integer.valueOf(this.outer.event.Argv[0]).intValue();
    int time = 1;
    try
    {
      // Duration is divided by fpsZoom, so 30 at fpsZoom 2 gives 15 frames; a result of 0 becomes
      // 1, and a missing or non-numeric value keeps 1, so only a negative duration reaches the
      // immediate branch.
      time = (int)(Integer.valueOf(this.outer.event.Argv[9]).intValue() / XGameValue.fpsZoom);
      if (time == 0) {
        time = 1;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    int x = Integer.valueOf(this.outer.event.Argv[3]).intValue();
    int y = Integer.valueOf(this.outer.event.Argv[4]).intValue();
    // 坐标取自变量
    if (this.outer.event.Argv[2].equals(EncodedStrings.movePicVarMode()))
    {
      x = XGameValue.system.vars.GetVar(Integer.valueOf(this.outer.event.Argv[3]).intValue());
      y = XGameValue.system.vars.GetVar(Integer.valueOf(this.outer.event.Argv[4]).intValue());
    }
    sprite.stopTrans();
    sprite.mirror = this.outer.event.Argv[8].equals(EncodedStrings.movePicMirrorValue());
    if (time > 0)
    {
      // Opacity is scaled from 0 to 255 down to 0 to 1, so 255 gives 1.0; larger inputs are capped
      // at 1.
      float opacity = Float.valueOf(this.outer.event.Argv[7]).floatValue() / 255.0F;
      if (opacity >= 1.0F) {
        opacity = 1.0F;
      }
      sprite.fadeTo(opacity, time);
      sprite.slideTo(x, y, time);
      // Zoom percent becomes a factor, so 150 gives 1.5.
      float zoomX = Float.valueOf(this.outer.event.Argv[5]).floatValue() / 100.0F;
      float zoomY = Float.valueOf(this.outer.event.Argv[6]).floatValue() / 100.0F;
      sprite.scaleTo(zoomX, zoomY, time);
      XGameValue.canvas.movePic.setMirror(sprite.mirror, index);
      XGameValue.canvas.movePic.fadeTo(opacity, time, index);
      XGameValue.canvas.movePic.slideTo(x, y, time, index);
      XGameValue.canvas.movePic.scaleTo(zoomX, zoomY, time, index);
      XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(this.outer.event.Argv[0]).intValue(), x, y, opacity, zoomX, zoomY, sprite.visible, sprite.mirror);
    }
    else
    {
      float opacity = Float.valueOf(this.outer.event.Argv[7]).floatValue() / 255.0F;
      if (opacity > 1.0F) {
        opacity = 1.0F;
      }
      // Immediate branch: values are set directly instead of through transitions.
      sprite.opacity = opacity;
      sprite.x = x;
      sprite.y = y;
      sprite.zoomX = (Float.valueOf(this.outer.event.Argv[5]).floatValue() / 100.0F);
      sprite.zoomY = (Float.valueOf(this.outer.event.Argv[6]).floatValue() / 100.0F);
      XGameValue.canvas.movePic.setMirror(sprite.mirror, index);
      XGameValue.canvas.movePic.setOpacity(opacity, index);
      XGameValue.canvas.movePic.setPos(x, y, index);
      XGameValue.canvas.movePic.setZoom(sprite.zoomX, sprite.zoomY, index);
      XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(this.outer.event.Argv[0]).intValue(), x, y, sprite.opacity, sprite.zoomX, sprite.zoomY, sprite.visible, sprite.mirror);
    }
    return false;
  }
}
