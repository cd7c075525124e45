package main.test.opalyer;

// Screen size and the audio message codes of OrgPlayerActivity.handler.
public class CVal {
	public static int SWidth, SHeight;
	/**
	 * Codes run from 2 to 11 with no gaps.
	 */
	public static final int MessagePlaySE = 2, MessageStopSE = 3, MessagePlayBGS = 4, MessagePlayBGM = 5,
			MessageFadeOutBGM = 6, MessageFadeOutBGS = 7, MessageStopBGS = 8, MessageStopBGM = 9,
			MessagePlayVoice = 10, MessageStopVoice = 11;
}
