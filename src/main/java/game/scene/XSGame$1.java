package game.scene;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import main.rbrs.OWeb;
import main.rbrs.XGameValue;

import app.strings.StringTable;

/**
 * 发送项目信息请求
 */
class XSGame$1 implements Runnable{
	/**
	 * Sent as the request's op value.
	 */
	private final int op;
	
	XSGame$1(final int op){
		this.op = op;
	}

	@Override
	public void run() {
		try{
			// Only the project name is URL-encoded. The build ID, GUID and version are added to
			// the URL as they are.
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
