package main.box.DownGame;

/** The app's config read from the web (AppInforRead$2). */
public class AppInforRead {

	public static boolean IsOrgConLOadOver = false;
}
