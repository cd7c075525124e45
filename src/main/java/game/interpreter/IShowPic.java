/*
 * Shows a static picture in slot Argv[0]. It disposes any animated picture and old bitmap in that
 * slot, loads the image from either a message-built path or a prefixed file name, then applies
 * position, zoom, opacity and mirror from Argv[2] to Argv[8] and saves them through picControl.
 * The loaded path is stored in a Hashtable on sp.tag, under a key that differs between the two
 * sources. Init returns false.
 */
package game.interpreter;

import es7xa.rt.XSprite;

import game.canvas.CMessage;

import java.util.Hashtable;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class IShowPic extends IEventBase {
  final IEventMaker maker;

  public IShowPic(IEventMaker maker) {
    this.maker = maker;
  }

  @Override
  public boolean Init() {
   XSprite sp = XGameValue.canvas.GamePictrue[Integer.valueOf(this.maker.event.Argv[0]).intValue()];
   // Any failure while disposing the animated picture is printed and ignored, so the static
   // picture still loads.
   try{
	   XGameValue.canvas.movePic.disposeOne(Integer.valueOf(this.maker.event.Argv[0]));
   }catch(Exception e){
	   e.printStackTrace();
   }
   if (sp.getBitmap() != null && !sp.getBitmap().isRecycled()) sp.disposeBitmap();
   // The length check guards the read of Argv[11]; when it matches, Argv[12] indexes the string
   // table and its text, expanded by MadeString, becomes the path.
   if (this.maker.event.Argv.length > 11 && this.maker.event.Argv[11].equals(EncodedStrings.getMessageFlag())) {
     String path = EncodedStrings.getMessagePicPrefix() + CMessage.MadeString(XGameValue.system.string.GetString(Integer
       .valueOf(this.maker.event.Argv[12]).intValue()), 0, this.maker.event.Code);
     sp.setBitmap(OBitmap.LoadBitamp(path));
     sp.tag = new Hashtable();
     ((Hashtable)sp.tag).put(EncodedStrings.getString43(), path);
   } else {
     String path = EncodedStrings.getDecryptedString40() + this.maker.event.Argv[1];
     sp.setBitmap(OBitmap.LoadBitamp(path));
     sp.tag = new Hashtable();
     ((Hashtable)sp.tag).put(EncodedStrings.getPicKey(), path);
     // Only file-name pictures unlock a CG entry; message-built paths do not.
     IEventMaker.UnlockCG(this.maker.event.Argv[1]);
   }
   // With the variable flag, Argv[3] and Argv[4] are variable ids; otherwise they are literal
   // coordinates.
   if (this.maker.event.Argv[2].equals(EncodedStrings.getVarFlag2())) {
     sp.x = XGameValue.system.vars.GetVar(Integer.valueOf(this.maker.event.Argv[3]));
     sp.y = XGameValue.system.vars.GetVar(Integer.valueOf(this.maker.event.Argv[4]));
   } else {
     sp.x = Integer.valueOf(this.maker.event.Argv[3]);
     sp.y = Integer.valueOf(this.maker.event.Argv[4]);
   }
   sp.stopTrans();
   sp.isReZoom = true;
   sp.zoomX = Float.valueOf(this.maker.event.Argv[5]) / 100.0F;
   sp.zoomY = Float.valueOf(this.maker.event.Argv[6]) / 100.0F;
   // Same 0-255 scale as the animated picture: 300 gives 1.0 after the cap.
   float opacity = Float.valueOf(this.maker.event.Argv[7]) / 255.0F;
   if (opacity > 1)
     opacity = 1;
   sp.opacity = opacity;
   sp.mirror = this.maker.event.Argv[8].equals(EncodedStrings.getDecodedString29());
   sp.visible = true;
   // Records the final slot state after all fields are set, so it matches what is shown.
   XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(this.maker.event.Argv[0]), sp.x, sp.y, sp.opacity,
     sp.zoomX, sp.zoomY, sp.visible, sp.mirror);
   return false;
  }
}
