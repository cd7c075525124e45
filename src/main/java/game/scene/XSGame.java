// The running game: steps the story and the canvas each frame; the menu button and Back open the menu.
package game.scene;

import android.os.Build;

import es7xa.rt.XInput;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import main.rbrs.OWeb;
import main.rbrs.XGameValue;

import app.strings.StringTable;

public class XSGame extends SBase {

	/**
	 * Each call starts a new thread, so the request never blocks the caller; op follows the
	 * request prefix directly.
	 */
	public static void PostURL(int op) {
		new Thread(new ProjectInfoRequest(op)).start();
	}

	@Override
	public void Init() {
		XGameValue.CUIFromIndex = -1;
	}

	@Override
	public void update() {
		XGameValue.canvas.menu.update();
		// The menu updates first so isClick reflects this frame; clearing BackButton consumes the
		// press here rather than leaving it set.
		if (XGameValue.canvas.menu.isClick() || XInput.BackButton) {
			XInput.BackButton = false;
			XVal.scene = new XSMenu();
		} else if (XVal.isTV && XInput.OnTouchKey_3) {
			XInput.clearAllKey();
			XVal.scene = new XSTVAutoPlaySpeed();
		} else if (XVal.isTV && XInput.OnTouchKey_4) {
			XInput.clearAllKey();
			XVal.scene = new XSTVGuide();
		} else {
			XGameValue.logic.Update();
			// Logic.Update may change XVal.scene; the canvas steps only while this scene is still
			// current, so a scene just left is not drawn again.
			if (XVal.scene == this) XGameValue.canvas.Update();
		}
	}

	@Override
	public void dispose() {
	}

	/**
	 * 发送项目信息请求
	 */
	static class ProjectInfoRequest implements Runnable{
		private final int op;
	
		ProjectInfoRequest(final int op){
			this.op = op;
		}

		@Override
		public void run() {
			try{
				// The project name is URL-encoded with the table's charset; build ID, GUID and
				// version are appended as they are.
				OWeb.GetUrl(StringTable.getRequestUrlPrefix() + op
						+ StringTable.getBuildIdPrefix() + Build.ID +
						StringTable.getProjectNamePrefix()+
						URLEncoder.encode(XGameValue.data.ProjectName, StringTable.getUrlCharset())+
						StringTable.getProjectGuidPrefix()+XGameValue.data.Headr.ProjectGuid+
						StringTable.getProjectVersionPrefix()+XGameValue.data.Headr.ProjectVersion
						);
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
