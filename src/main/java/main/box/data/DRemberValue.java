/*
 * Holds, as static fields, the process-wide state that several activities share, along with the
 * routines that fill it. BoxContext must be set before BoxInit runs. BoxInit reads the menu flags
 * and pack type from string resources, builds the storage paths, the placeholder bitmap, the game
 * source and the download service. MakerGameList then fills DownGameList from finished games under
 * upPathBase, and ReadNewDownOverList adds any missing ones. ReadNewDownList requeues unfinished
 * downloads into dService. GetGoods loads the shop list from an XML asset, and FindGameForGuid
 * fetches one game's data from the web service.
 */
package main.box.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import ex7xa.game.scene.SBase;

import game.good.DGoods;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import main.box.DownGame.BDownCheck;
import main.box.DownGame.DDownFileList;
import main.box.DownGame.DDownOverData;
import main.box.DownGame.DGameDataAll;
import main.box.DownGame.DownService;
import main.box.DownGame.GameRache;
import main.box.DownGame.OGeneralMethod;
import main.flower.SendFlower;
import main.rbrs.OBitmap;
import main.rbrs.OWRFile;
import main.rbrs.OWeb;
import main.rbrs.XGameValue;

import org.sydalor.gui.Pandora;
import org.json.JSONObject;
import org.sehun.R;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.strings.encoded.EncodedStrings;

//记录主程台活动中需要记忆的变量；
//主要是多个Activity中都要引用的文件；
public class DRemberValue {
	public final static  String  orgBaseUrl="http://api.maker.example/m/cfg.php?device=android&andriod_ver=2";
    public static String  isTV;
	public static boolean HaveWeb=true;
	public static void BoxInit()
	{
		size_localGame=0;
		isTV=EncodedStrings.getIsTv();
		String codes=BoxContext.getResources().getString(R.string.org_meun);
		String[] codesplit=codes.split(EncodedStrings.getOrgMenuCodeSeparator());
		codes=BoxContext.getResources().getString(R.string.org_menu_text);
		org_menu_te=codes.split(EncodedStrings.getOrgMenuSplitter());
		upServerAction+=apkname;
		try{
			// A missing or non-numeric pack type resource falls back to 1, which later forces
			// updateMenu to 0.
			packSizeType=Integer.valueOf(BoxContext.getString(R.string.app_pack_type));
		}catch (NumberFormatException e) {
			packSizeType=1;
		}
		try{
			// The menu resource must split into exactly six numeric fields; any other count, or
			// any non-numeric field, drops to the fallback where every menu flag is 0 and the org
			// menu is hidden.
			if(codesplit.length==6)
			{
				// Pack type 1 always hides the update entry, whatever the first field says.
				if(packSizeType==1)
					updateMenu =0;
				else
					updateMenu=Integer.valueOf(codesplit[0]);
				rechMenu=Integer.valueOf(codesplit[1]);
				moreMenu=Integer.valueOf(codesplit[3]);
				makeMenu=Integer.valueOf(codesplit[4]);
				retMenu=Integer.valueOf(codesplit[5]);
				// The menu is shown if any flag is 1 and hidden if all are 0. A mix of other
				// values leaves shouOrgMenu as it was. For example, fields giving update 0, rech
				// 1, more 0 and make 0 show the menu.
				if(updateMenu==1 || rechMenu==1 || shareMenu==1 || moreMenu==1
						|| makeMenu==1 ){
					shouOrgMenu=true;}
				else if(updateMenu==0 && rechMenu==0 && shareMenu==0 && moreMenu==0
						&& makeMenu==0){
					shouOrgMenu=false;
				}
			}
			else{
				packSizeType=1;
				shouOrgMenu=false;
				retMenu=makeMenu=moreMenu= shareMenu= updateMenu=0;
			}
		} catch(NumberFormatException e)
		{
			packSizeType=1;
			shouOrgMenu=false;
			retMenu=makeMenu=moreMenu= shareMenu= updateMenu=0;
		}
        //============goods
        goods_old=new ArrayList<DGoods>();
        DGoods goods=new DGoods(gindex+EncodedStrings.getInitGoodsKeySuffix()+"6", 6,EncodedStrings.getInitGoodsTitle(),EncodedStrings.getInitGoodsDescription());
        goods_old.add(goods);
        getInfo();

		// Also serves as the fallback cover in MakerGameList when a game has no picture of its
		// own.
		LoadBitmap=OBitmap.LoadBitmap(BoxContext.getResources(),R.drawable.maker_01); 
		// Builds the per-package folder on external storage, replacing the default PathBase. The
		// download folder and both cache paths are derived from it, so they must be set after it.
		PathBase=Environment.getExternalStorageDirectory()+EncodedStrings.getPathBasePrefix() 
			+BoxContext.getPackageName()+EncodedStrings.getPathBaseSuffix();
		upPathBase=PathBase+EncodedStrings.getUpPathSuffix();
		GameRache.CachePath=upPathBase+app.strings.decode.EncodedStrings.getCacheDirSuffix();
		SendFlower.CachePath=PathBase+EncodedStrings.getFlowerCacheDir();
		fileHash=new HashMap<>();
		dirHash=new HashMap<>();
		device=new DDeviceInfor(BoxContext);
		gameName=BoxContext.getString(R.string.app_name);
		gindex=BoxContext.getString(R.string.org_gindex);
		// The folder is created before DGameSource is built on it.
		String tempPath=new String(PathBase);
		File dir=new File(tempPath);
		if(!dir.exists())
			dir.mkdirs();
		source=new DGameSource(tempPath);
		dService=new DownService();
		// Guarantees a list exists so that ReadNewDownList can append restored downloads.
		try{
			if(dService.DownFileList==null)
				dService.DownFileList=new ArrayList<>();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		XGameValue.GamePath=PathBase;
	}
	
	private static void getInfo() {
	}

	public static DGameDataAll FindGameForGuid(String gid, int kind)
	{
		// Returns null when offline, when the request yields null, when the result flag is not 1,
		// or when anything throws, such as bad JSON.
		if(HaveWeb)
		{
			try{
				Log.i(EncodedStrings.getFindGameLogTag(), ""+kind);
				// Only kind 1 is passed to DGameDataAll as true; every other kind is passed as
				// false.
				boolean isFirstKind=kind==1;
				String result=OWeb.GetUrl(EncodedStrings.getFindGameUrlPrefix()+gid+EncodedStrings.getFindGameUrlTypeParam()+kind);
				if(result!=null)
				{
					JSONObject object=new JSONObject(result);
					if(object.getInt(EncodedStrings.getFindGameResultKey())==1)
						return new DGameDataAll(object, isFirstKind);
				}
			}catch(Exception e)
			{
				return null;
			}
		}
		return null;
	}

    public static void GetGoods(){
    	
    	// Each call rebuilds both lists from scratch, so repeated calls do not accumulate goods.
    	goods_old=new ArrayList<DGoods>();
        DGoods goods=new DGoods(gindex+EncodedStrings.getGoodsKeySuffix()+"6", 6,EncodedStrings.getGoodsTitle(),EncodedStrings.getGoodsDescription());
        goods_old.add(goods);
    	DRemberValue.goods=new ArrayList<DNewDoods>(); 
    	InputStream inputStream;
		Element element = null;
		try {
			inputStream = BoxContext.getAssets().open(EncodedStrings.getGoodsXmlPath());
			DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
			DocumentBuilder builder;
			builder = factory.newDocumentBuilder();
			Document document=null;
			try {
				document=builder.parse(inputStream);
				element=document.getDocumentElement();
				// Each matching element becomes one DNewDoods. Its id comes from the id attribute
				// and falls back to the default id when the attribute is missing.
				NodeList listelement = element.getElementsByTagName(EncodedStrings.getGoodsTagName());
				for (int i = 0; i < listelement.getLength(); i++) {
					Element rule = (Element) listelement.item(i);
					NamedNodeMap nmm=rule.getAttributes();
					NodeList list = rule.getChildNodes();
					String id=EncodedStrings.getDefaultGoodsId();
					if(nmm.item(0)!=null){
						for(int kk=0;kk<nmm.getLength();kk++)
						{
							if(nmm.item(kk).getNodeName().equals(EncodedStrings.getIdAttributeName())){
								id=nmm.item(kk).getNodeValue();
								break;
							}
						}
					}
					DNewDoods shop=new DNewDoods();
					for (int n = 0; n < list.getLength(); n++) {

    					if ( list.item(n).getNodeType() == Node.ELEMENT_NODE) {
							Element cel=(Element)list.item(n);
							// Parsing the id and the numeric fields can throw
							// NumberFormatException. The inner catches do not handle it, so the
							// outer catch ends parsing and keeps only the goods added so far.
							shop.setId(Integer.valueOf(id));
							if(EncodedStrings.getNameTag().equals(cel.getNodeName())){
								// Reads only the first child's text. An element with no child
								// would throw and end parsing through the outer catch.
								shop.setName(cel.getFirstChild().getNodeValue());
							}else if(EncodedStrings.getMsgTag().equals(cel.getNodeName())){
								shop.setMsg(cel.getFirstChild().getNodeValue());
							}else if(EncodedStrings.getMinMsgTag().equals(cel.getNodeName())){
							    shop.setMinmsg(cel.getFirstChild().getNodeValue());
							}else if(EncodedStrings.getFlowerTag().equals(cel.getNodeName())){
								shop.setFlower(cel.getFirstChild().getNodeValue());
							}else if(EncodedStrings.getVidTag().equals(cel.getNodeName())){
								shop.setVid(Integer.valueOf(cel.getFirstChild().getNodeValue()));
							}else if(EncodedStrings.getGoodsIdTag().equals(cel.getNodeName())){
								shop.setGoodsId(Integer.valueOf(cel.getFirstChild().getNodeValue()));
							}else if(EncodedStrings.getIncludesTag().equals(cel.getNodeName())){
								shop.setIncludes(toList(cel.getFirstChild().getNodeValue()));
							}else if(EncodedStrings.getZhekouTag().equals(cel.getNodeName())){
								shop.setZhekou(Double.valueOf(cel.getFirstChild().getNodeValue()));
							}
    					}
					}
					DRemberValue.goods.add(shop);
				}
				// the first goods marked with the includes key gets the vids of all goods without includes
				for (Object item : DRemberValue.goods) {
					DNewDoods be=(DNewDoods)item;
					// For example, if A's includes start with the key, B has vid 3 and C has vid
					// 5, and neither B nor C has includes, then A's includes become "3" and "5".
					// Only the first such item is rewritten.
					if(be.getIncludes()!=null&& EncodedStrings.getIncludesKey().equals(be.getIncludes().get(0))){
						List<String> allVids=new ArrayList<String>();
						for(Object other:DRemberValue.goods){
							DNewDoods otherGoods=(DNewDoods)other;
						    if(otherGoods.getIncludes()==null){
							   allVids.add(otherGoods.getVid()+"");
					         }
						}
						be.setIncludes(allVids);
						break;
					}
				}
				
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    
    }
	private static List<String> toList(String split){
		// String.split drops trailing empty pieces but keeps empty pieces in the middle.
		String[] includes = split.split(EncodedStrings.getIncludesSeparator());
		List<String> list=new ArrayList<String>();
		for(String vi :includes){
			list.add(vi);
		}
		return list;
	}
	public static boolean gameDataLack=false;
	public static boolean sourceFromAssets=false;
	public static String upServerAction =EncodedStrings.getUpServerActionBase();
	public static DGameSource source;
	public static DownService dService;
	public static Context BoxContext;
	public static String key = EncodedStrings.getKey();
	public static String laString;
    public static SBase tempSence;
	/**
	 * Only a startup default; BoxInit overwrites it with the package-specific folder.
	 */
	public static String PathBase=Environment.getExternalStorageDirectory()+EncodedStrings.getInitialPathSuffix();//游戏解压地址；
	public static String upPathBase;//临时下载位置
	public static  boolean isClear=false;
	public static  boolean inWifi=false;        //手机是否处于有wifi的状态；
	public static int TagIndex;
	public static HashMap fileHash;
	public static HashMap dirHash;
	public static String[] org_menu_te;
	public static boolean shouOrgMenu;
	public static String apliayChannel = EncodedStrings.getApliayChannel();
	public static List duangGames=new ArrayList();
	public static String TD_APP_ID;
    public static String TD_CHANNEL_ID;
	public  static String guid;
	public static DDeviceInfor device ;             //设备信息
	public static long size_localGame=0;
	public static String gindex;
	public static String  gameName ;
	public static boolean IsGameList=true;
	public static List delete=new ArrayList();
	public static int gameSuatus=0;
	public static boolean update=false;
	public static boolean issave=false;
	public static boolean makeIsUp=true;
	public static Bitmap LoadBitmap;
	public static boolean isshow=false;
	public static int ver;
	public static String apkname =EncodedStrings.getApkName();
	public static boolean isstartcheckApkUp=false;
	public static boolean isWIFIAutoUp=false;
	/**
	 * The value -1 marks a menu flag that BoxInit has not yet read.
	 */
	public static int packSizeType=-1;
	public static int updateMenu=-1;
	public static int shareMenu=0;
	public static int moreMenu=-1;
	public static int makeMenu=-1;
	public static int retMenu=-1;
	public static int rechMenu=-1;
	public static int isnewtask=0;
	public static int app_aoto_save=0;
	public static long orangeTake;
    public static int Folwers=0;
    public static boolean showTan=false;
    public static boolean isRecSave=false;
    public static int RecSaveState=0;
    public static List goods ;//商店中的商品
    public static List goods_old;
    
    /**
     * 0xffffffff is -1, with all 32 bits set.
     */
    public static int int_flag=0xffffffff;
	
	public static HashMap zyInfo;
	public static int needUp;
	public static int storyId;
	public static int storyPoi;
	public static int type;

	public static boolean duangContains(int gameId)
	{
		// The items are expected to be Integer objects; the cast would fail on any other type.
		if(duangGames.size()!=0)
		{
			for(Object item:duangGames)
			{
				if(((Integer)item).intValue()==gameId)
					return true;
			}
		}
		return false;
	}

	public static boolean gameFileExist(String path)
	{
		// The list is null when the path is missing or is not a directory, and the game then
		// counts as absent.
		File[] files=new File(path.trim()).listFiles();
		if(files==null)
			return false;
		int dirCount=0;
		for(int n=0;n<files.length;n++)
		{
			if(files[n].isDirectory())
				dirCount++;
		}
		// A game is complete only with exactly four subfolders and the check file present; three
		// or five folders both fail.
		return dirCount==4 && new File(path+EncodedStrings.getGameFileCheckName()).exists();
	}

	//获得新游戏所增量；
	public static long getZengliang(int inSize){
		// The minimum increment is 1 MiB, which is 1,048,576 bytes.
		long zengliang=1024*1024;
		// A zero size is re-read each call. A missing file reports length 0, so the cache never
		// settles in that case.
		if(size_localGame==0){
			File temp=new File(Pandora.TempPath+ EncodedStrings.getLocalGameFileName());
			size_localGame=temp.length();
		}
		// Returns the larger of the size difference and 1 MiB. For example, 3,000,000 minus
		// 1,000,000 gives 2,000,000, but 1,500,000 minus 1,000,000 gives 500,000, so 1,048,576 is
		// returned.
		return inSize-size_localGame>zengliang?inSize-size_localGame:zengliang;
	}
	public static int downValue=0;
	public static boolean isstart=true;
	public static boolean ishaveUp=false;
	public static void setSouce(){
		XGameValue.GamePath=PathBase;
		// Resyncs the game path and source after PathBase has changed.
		source=new DGameSource(PathBase);
	}
	public static void openWiFI(Context context) {
    	Intent wifiIntent=new Intent(EncodedStrings.getOpenWiFiAction());  
    	context.startActivity(wifiIntent);
    }
	public static List DownGameList;
	
	public static void MakerGameList()
	{
		// ReadNewDownOverList appends to this list, so this method must run first.
		DownGameList=new ArrayList<DDownOverData>();
		File basePath=new File(upPathBase);
		if(!basePath.exists())
			basePath.mkdir();
		File[] dfiles= basePath.listFiles();
		List<String> paths=new ArrayList<String>();
		if(dfiles!=null)
		for(int n=0;n<dfiles.length;n++)
		{
			// Only subfolders that hold the check file are treated as finished games.
			if(dfiles[n].isDirectory() && new File(dfiles[n].getPath()+ EncodedStrings.getGameListCheckFile()).exists())
			{
				paths.add(dfiles[n].getPath());	
			}
		}
		for (String string : paths) {
			OWRFile owf=new OWRFile(string+ EncodedStrings.getGameListInfoFile(),false);
			// The reads that follow must match the info file's layout: title, path, one more
			// string, then a 32-bit integer.
			if(owf.readMs().equals( EncodedStrings.getGameListFileHeader()))
			{
				Bitmap pip=OBitmap.LoadBitampAllPath( string+ EncodedStrings.getGameListBitmapFile(), null);
				String title=owf.read_string();
				String path=owf.read_string();
				if(pip==null)
					pip=LoadBitmap;
				DDownOverData gameData=new DDownOverData(title,path,pip,string+ EncodedStrings.getGameListDataSuffix(),owf.read_string(),owf.read_int32());
				DownGameList.add(gameData);
				System.out.println( EncodedStrings.getGameListMessage());
			}
			owf.close_read();
		}
	}
	
	public static void ReadNewDownList()//读取下载没结束的游戏；
	{
		// Entries whose check file is present are treated as unfinished downloads. dService must
		// already exist, since BoxInit creates it.
		String[] basePath=new File(upPathBase).list();
		List<String> upnots=new ArrayList<String>();
		for(int n=0;n<basePath.length;n++)
		{
			File tes=new File(upPathBase+basePath[n]+ EncodedStrings.getDownListCheckFile());
			if(tes.exists())
				upnots.add(upPathBase+basePath[n]+ EncodedStrings.getDownListFile());
			tes=null;
		}
		for(int n=0;n<upnots.size();n++)
		{
			DDownFileList temp=new DDownFileList(upnots.get(n));
			BDownCheck bdc=new BDownCheck(temp);
			// Both the map and the resource checks must pass for the download to be requeued.
			// Otherwise its title is recorded in delete and its folder is removed.
			if(bdc.CheckMapStatus(true) && bdc.CheckResStatus(true))
				dService.DownFileList.add(temp);
			else{
				delete.add(temp.title);
				File tef=new File(temp.BasePath);
				if(tef.exists())
				{
					OWRFile.deleteDir(tef);
				}
			}
		}
	}
	public static void ReadNewDownOverList(){
		// Uses a different check file and data file than ReadNewDownList, which picks out finished
		// downloads.
		String[] basePath=new File(upPathBase).list();
		List<String> pathsto=new ArrayList<String>();
		for(int n=0;n<basePath.length;n++){
			File tes=new File(upPathBase+basePath[n]+ EncodedStrings.getDownOverCheckFile());
			if(tes.exists())
				pathsto.add(upPathBase+basePath[n]+ EncodedStrings.getDownOverFile());
			tes=null;
		}
		for(int n=0;n<pathsto.size();n++)
		{
			DDownOverData dod=new DDownOverData(pathsto.get(n));
			Log.d( EncodedStrings.getOverLogTag(), EncodedStrings.getOverLogPrefix()+dod.title);
			// Duplicates are judged by OGeneralMethod against the games MakerGameList already
			// loaded.
			if(!OGeneralMethod.ArrListContainChild(DownGameList, dod))
			{
				Log.d( EncodedStrings.getAddedLogTag(), EncodedStrings.getAddedLogPrefix()+dod.title);
				DownGameList.add(dod);
			}
			else{
				Log.d( EncodedStrings.getExistingLogTag(), EncodedStrings.getExistingLogPrefix()+dod.title);
			}
		}
	}
}
