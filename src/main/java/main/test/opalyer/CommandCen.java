package main.test.opalyer;

// Payload of an audio command sent to OrgPlayerActivity.handler.
public class CommandCen {
	/**
	 * Public fields, unset until the sender fills them.
	 */
	public String m_Name;
	public int m_Volume;
	public int m_Tone;
}
