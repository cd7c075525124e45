/*
 * Clears the game picture slot named by the first argument. It frees the bitmap if one is still
 * live, drops the slot's move entry, hides the sprite, removes a tag entry and stores a reset
 * position.
 */
package game.interpreter;

import es7xa.rt.XSprite;

import java.util.Hashtable;

import main.rbrs.XGameValue;

import text.pool.data.StringPool;

public class IEventMaker$IDisposePic extends IEventBase {
	final IEventMaker maker;

	public IEventMaker$IDisposePic(IEventMaker maker) {
		this.maker = maker;
	}

	@Override
	public boolean Init() {
		XSprite targetPic = XGameValue.canvas.GamePictrue[Integer.valueOf(maker.event.Argv[0])];
		if (targetPic.getBitmap() != null && (!targetPic.getBitmap().isRecycled())) {
			targetPic.disposeBitmap();
		}
		try {
			// A failure here is printed and skipped, so the picture is still hidden and its
			// position reset.
			XGameValue.canvas.movePic.disposeOne(Integer.valueOf(maker.event.Argv[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		targetPic.visible = false;
		if (targetPic.tag != null && ((Hashtable)targetPic.tag).get(StringPool.picTagKey()) != null) {
			((Hashtable)targetPic.tag).remove(StringPool.picTagRemoveKey());
		}
		XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(maker.event.Argv[0]), -999, -999, 1.0f, 1.0f, 1.0f, false, false);
		return false;
	}

}
