/*
 * Loads an animated picture into one picture slot. Init clears that slot's static picture and
 * animated sprite, resolves a resource path, decodes the background image from a byte range of
 * that resource, and copies position, zoom, opacity and mirror settings onto both the slot's
 * XSprite and its XMovePicSprite. It then parses the action list from Argv[14] and calls
 * startPlayMovePic, which turns each action into a Dparts entry whose DCell frames come from the
 * DMovePic part table. Resources of 3 MiB or more switch to memory-saving mode, where frames store
 * byte ranges instead of decoded bitmaps; otherwise bitmapAdd grows the sprite bitmap to fit the
 * largest frame. Init returns false.
 */
package game.interpreter;

import android.graphics.Bitmap;

import es7xa.rt.XBitmap;
import es7xa.rt.XMovePicSprite;
import es7xa.rt.XSprite;

import ex7xa.game.data.DCell;
import ex7xa.game.data.Dparts;

import game.canvas.CMessage;
import game.data.DMAction;
import game.data.DMovePic;

import java.util.ArrayList;
import java.util.List;

import main.rbrs.OWRFile;
import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class IShowMovePic extends IEventBase {
  final IEventMaker maker;
  private DMovePic movePic;
  private XMovePicSprite moveSp;
  /**
   * Holds the DMAction entries parsed in Init, which startPlayMovePic reads in order.
   */
  private List actionList;
  private String path;
  private XSprite sp;
  /**
   * True when the resource is at least 3145728 bytes, which selects the frame-building branch in
   * startPlayMovePic.
   */
  private boolean saveCM;
  /**
   * Optional name from Argv[15], copied to movePicData.moveName; it stays empty when that argument
   * is absent.
   */
  private String name="";

  public IShowMovePic(IEventMaker maker) {
    this.maker = maker;
  }

  /**
   * Grows the sprite bitmap to the largest width and height among the current bitmap and the given
   * frames; _y must be at least as long as _x. Example: a 100x80 bitmap with frame widths {120,
   * 90} and heights {60, 100} gives 120x100, so a new blank bitmap replaces it through
   * setBitMapOnly.
   */
  private void bitmapAdd(int[] _x, int[] _y) {
    int f = 0;
    int maxX = moveSp.getBitmap().getWidth();
    int maxY = moveSp.getBitmap().getHeight();
    while (f < _x.length) {
      if (_x[f] > maxX)
        maxX = _x[f];
      if (_y[f] > maxY)
        maxY = _y[f];
      f++;
    }
    // Reallocates only when some frame exceeds the current size, so frames that fit keep the
    // existing bitmap.
    if (maxX > moveSp.getBitmap().getWidth() || maxY > moveSp.getBitmap().getHeight())
      moveSp.setBitMapOnly(XBitmap.CBitmap(maxX, maxY));
  }

  private void startPlayMovePic() {
    int f = 0;
    int actionListCount = this.actionList.size();
    if (this.path == null) moveSp.movePicData.path = "";
    else moveSp.movePicData.path = this.path;
    moveSp.movePicData.bitmapSrc = XGameValue.stos.getOaf(this.path);
    moveSp.movePicData.startPos = this.movePic.bgStartPos;
    moveSp.movePicData.endPos = this.movePic.bgEndPos;
    moveSp.movePicData.tagData = this.actionList;
    // Each action adds exactly one Dparts, so parts.get(f) refers to that new entry only while
    // parts was empty before this loop.
    while (f < actionListCount) {
      if (!this.saveCM) {
        moveSp.movePicData.parts.add(new Dparts(0, ((DMAction)this.actionList.get(f)).type, 10));
        // The action's index selects a part of DMovePic, and each gif entry of that part names a
        // partPos record holding the start and end byte offsets of its frame image.
        int index = ((DMAction)this.actionList.get(f)).index;
        int partGfGifListCount = this.movePic.parts.get(index).gif.size();
        int[] partWidthTemp = new int[partGfGifListCount];
        int[] partHeightTemp = new int[partGfGifListCount];
        int f3 = 0;
        while (f3 < partGfGifListCount) {
          int partIndex = this.movePic.parts.get(index).gif.get(f3).index;
          int partTimes = this.movePic.parts.get(index).gif.get(f3).frameTimes;
          // The frame is decoded from the end-minus-start bytes that begin at start, the same
          // slicing Init uses for the background.
          Bitmap partPicTemp = XBitmap.BBitmap(OWRFile.ReadRes2(XGameValue.stos.getOaf(this.path), this.movePic.partPos.get(partIndex).start, this.movePic.partPos.get(partIndex).end - this.movePic.partPos.get(partIndex).start));
          ((Dparts)moveSp.movePicData.parts.get(f)).actions.add(new DCell(f3, partPicTemp, partTimes));
          // Type 2 parts get gifPlay false; the check repeats for every frame but depends only on
          // the part type.
          if (((Dparts)moveSp.movePicData.parts.get(f)).type == 2)
            ((Dparts)moveSp.movePicData.parts.get(f)).gifPlay = false;
          partWidthTemp[f3] = partPicTemp.getWidth();
          partHeightTemp[f3] = partPicTemp.getHeight();
          f3++;
        }
        bitmapAdd(partWidthTemp, partHeightTemp);
      } else {
          // Memory-saving mode: frames keep only their data range, no decoded bitmap
          moveSp.movePicData.parts.add(new Dparts(0, ((DMAction)this.actionList.get(f)).type, 10));
          int index = ((DMAction)this.actionList.get(f)).index;
          int partGfGifListCount = this.movePic.parts.get(index).gif.size();
          for (int f3 = 0; f3 < partGfGifListCount; f3++) {
            int partIndex = this.movePic.parts.get(index).gif.get(f3).index;
            // No image is decoded here, so bitmapAdd is not called and the sprite keeps the
            // background size; the cell holds start and end offsets in place of a bitmap.
            DCell cell = new DCell(f3, null, this.movePic.parts.get(index).gif.get(f3).frameTimes);
            cell.startPos = this.movePic.partPos.get(partIndex).start;
            cell.endPos = this.movePic.partPos.get(partIndex).end;
            ((Dparts)moveSp.movePicData.parts.get(f)).actions.add(cell);
            if (((Dparts)moveSp.movePicData.parts.get(f)).type == 2)
              ((Dparts)moveSp.movePicData.parts.get(f)).gifPlay = false;
          }
      }
      f++;
    }
    moveSp.movePicData.moveName = this.name;
  }

  @Override
  public boolean Init() {
    this.saveCM = false;
    // Argv[0] is the slot index; this XSprite is cleared and then supplies the position and
    // display settings shared with the animated sprite.
    this.sp = XGameValue.canvas.GamePictrue[Integer.valueOf(this.maker.event.Argv[0]).intValue()];
    if (this.sp.getBitmap() != null && !this.sp.getBitmap().isRecycled()) {
      this.sp.disposeBitmap();
      this.sp.tag = null;
    }
    int slot = Integer.valueOf(this.maker.event.Argv[0]);
    XGameValue.canvas.movePic.disposeOne(Integer.valueOf(slot));
    this.moveSp = XGameValue.canvas.movePic.getMovePicSprite(Integer.valueOf(slot));
    // The length check guards the read of Argv[11]. When it matches, Argv[12] is a string-table
    // index whose text, expanded by CMessage.MadeString, forms the path; otherwise Argv[1] is the
    // file name.
    if (this.maker.event.Argv.length > 11 && this.maker.event.Argv[11].equals(EncodedStrings.getDecodedString182()))
      this.path = EncodedStrings.getMessageMoviePrefix() + CMessage.MadeString(XGameValue.system.string.GetString(Integer
        .valueOf(this.maker.event.Argv[12]).intValue()), 0, this.maker.event.Code);
    else this.path = EncodedStrings.getMovePicPrefix() + this.maker.event.Argv[1];
    // The DMovePic metadata comes from the oafs map keyed by this path, while the raw bytes come
    // from stos.getOaf with the same key.
    this.movePic = (DMovePic) XGameValue.oafs.get(this.path);
    Bitmap bitmap = XBitmap.BBitmap(OWRFile.ReadRes2(XGameValue.stos.getOaf(this.path), this.movePic.bgStartPos, this.movePic.bgEndPos - this.movePic.bgStartPos));
    this.moveSp.setBitmap(bitmap);
    // 3145728 bytes is 3 MiB; at or above that size, frames are not decoded up front.
    if (XGameValue.stos.getOaf(this.path).length >= 3145728) this.saveCM = true;
    this.moveSp.SaveMemoryMode = this.saveCM;
    // With the variable flag, Argv[3] and Argv[4] are variable ids whose values give x and y;
    // otherwise they are literal coordinates.
    if (this.maker.event.Argv[2].equals(EncodedStrings.getVarFlag())) {
      this.sp.x = XGameValue.system.vars.GetVar(Integer.valueOf(this.maker.event.Argv[3]));
      this.sp.y = XGameValue.system.vars.GetVar(Integer.valueOf(this.maker.event.Argv[4]));
    } else {
      this.sp.x = Integer.valueOf(this.maker.event.Argv[3]);
      this.sp.y = Integer.valueOf(this.maker.event.Argv[4]);
    }
    this.moveSp.x = this.sp.x;
    this.moveSp.y = this.sp.y;
    this.sp.stopTrans();
    this.moveSp.stopTrans();
    this.sp.isReZoom = true;
    this.moveSp.isReZoom = true;
    // Zoom arguments are percentages, so 150 becomes 1.5.
    this.sp.zoomX = Float.valueOf(this.maker.event.Argv[5]) / 100.0F;
    this.sp.zoomY = Float.valueOf(this.maker.event.Argv[6]) / 100.0F;
    this.moveSp.zoomX = this.sp.zoomX;
    this.moveSp.zoomY = this.sp.zoomY;
    // Opacity is given on a 0-255 scale and is capped only at the top: 255 gives 1.0, and 300 also
    // gives 1.0.
    float opacity = Float.valueOf(this.maker.event.Argv[7]) / 255.0F;
    if (opacity > 1) opacity = 1;
    this.sp.opacity = opacity;
    this.moveSp.opacity = opacity;
    this.sp.mirror = this.maker.event.Argv[8].equals(EncodedStrings.getLiteral30());
    this.moveSp.mirror = this.sp.mirror;
    this.sp.visible = true;
    this.moveSp.visible = true;
    // The animated sprite takes the picture sprite's z, so both draw at the same depth.
    this.moveSp.z = this.sp.z;
    this.actionList = new ArrayList();
    // Argv[14] holds segments. Each segment is split again into two integers that build one
    // DMAction, so a segment with fewer than two fields throws.
    String[] actions = this.maker.event.Argv[14].split(EncodedStrings.getSegmentSeparator());
    if (this.maker.event.Argv.length >= 16)
        name = this.maker.event.Argv[15];
    else name = "";
    for (int f = 0; f < actions.length; f++) {
      String[] action = actions[f].split(EncodedStrings.decryptString072());
      DMAction dm = new DMAction(Integer.valueOf(action[0]), Integer.valueOf(action[1]));
      this.actionList.add(dm);
    }
    this.startPlayMovePic();
    return false;
  }
}
