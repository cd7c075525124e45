/*
 * Start scene that decides whether to resume a recovery save before play begins. Init creates the
 * shared logic and canvas if missing; if the recovery marker file exists, it posts a confirm
 * dialog to the activity's UI handler. Otherwise it sets RecSaveState to 3. The dialog buttons set
 * RecSaveState to 1 or 2 from a new thread, and update polls that field on each frame to load or
 * discard the save, then moves on to the title or straight into the game.
 */
package game.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import es7xa.rt.XButton;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import game.canvas.CMain;
import game.canvas.CMessage;
import game.data.DSaveFile;
import game.interpreter.IMain;

import java.io.File;

import main.box.data.DRemberValue;
import main.rbrs.OWRFile;
import main.rbrs.XGameValue;
import main.test.opalyer.OrgPlayerActivity;

import app.strings.encoded.EncodedStrings;

public class XOStart extends SBase {
	XSprite start,back;
	boolean IsStart;
	XButton oButton;
	
	private void RecoryBuy()
	{
		// Runs at the end of every Init, so Folwers is 100 whenever this scene starts.
		DRemberValue.Folwers = 100;
	}
	
	@Override
	public void Init() {
		if(XGameValue.logic==null)XGameValue.logic = new IMain();
		if(XGameValue.canvas==null)XGameValue.canvas = new CMain();
		
		
		if(XVal.isTV){
		}
		DRemberValue.issave = false;
		// A leftover recovery save exists: ask on the UI thread whether to restore it
		if(new File(DRemberValue.PathBase+EncodedStrings.getRestoreCheckPath()).exists())
			((OrgPlayerActivity)XVal.context).han_reload.post(new Runnable() {
				public void run() {
					dialog();
				}
			});
		else DRemberValue.RecSaveState = 3;
		RecoryBuy();
	}
	
	
	
	final void dialog(){
		AlertDialog.Builder di = new AlertDialog.Builder(XVal.context);
		di.setMessage(EncodedStrings.getRestoreMessage());
		di.setTitle(EncodedStrings.getRestoreTitle());
		di.setPositiveButton(EncodedStrings.getRestorePositiveText(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new Thread(){public void run() {DRemberValue.RecSaveState = 1;};}.start();
						dialog.dismiss();
		        	}
				});
		di.setNegativeButton(EncodedStrings.getRestoreNegativeText(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new Thread(){public void run() {DRemberValue.RecSaveState = 2;};}.start();
						dialog.dismiss();
		        	}
				});
		// Not cancelable, so the player must press one of the two buttons, and RecSaveState always
		// gets an answer.
		di.setCancelable(false).create().show();
	}
	
	@Override
	public void dispose() {
		try {
			start.dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void update() {
		// A value of 0 means the dialog has not been answered yet, so the scene idles until a
		// button sets 1 or 2.
		if(DRemberValue.RecSaveState == 0)return;
		if(IsStart){
			if(!XVal.isTV){
				if(XInput.OnTouchDown){
					dispose();
					IsStart = false;	
				}
			}
			else {
				if(XInput.OnTouchKey_1||XInput.OnTouchEnterKey){
					XInput.clearAllKey();
					dispose();
					IsStart = false;
				}
			}
			
		}
		else{
			
			// Restoring loads the save, deletes its folder and starts XSGame; setting state 3
			// stops a later frame from loading again.
			if (DRemberValue.RecSaveState == 1) {
				DSaveFile.LoadData(EncodedStrings.getRestoreLoadName());
				OWRFile.deleteDir(new File(DRemberValue.PathBase+EncodedStrings.getRestoreDeletePath()));
				DRemberValue.isRecSave = false;
				XVal.scene = new XSGame();
				DRemberValue.RecSaveState = 3;
			} 
			else if(DRemberValue.RecSaveState == 2){
				// After a discard the state becomes 3, so the next update takes the final branch
				// and continues to the title or the start story.
				OWRFile.deleteDir(new File(DRemberValue.PathBase+EncodedStrings.getRestoreDiscardPath()));
				DRemberValue.isRecSave = false;
				DRemberValue.RecSaveState = 3;
			}
			else {
				// With SkipTitle, message boxes are faded out first, ignoring any exception, and
				// the logic jumps to StartStoryId before XSGame runs.
				if(XGameValue.data.System.SkipTitle){
					try {
						for(CMessage c:XGameValue.canvas.message)
							c.MsgboxFadeOut();
					} catch (Exception e) {
					}
					XGameValue.logic.JumpStory(XGameValue.data.System.StartStoryId);
					XVal.scene = new XSGame();
				}
				else XVal.scene = new XSTitle(true);
			}
		}
	}
	
	 

}
