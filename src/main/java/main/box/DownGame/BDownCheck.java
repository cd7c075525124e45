/*
 * Verifies downloaded game data on disk. CheckMapStatus reads a header file under the base path
 * with OWRFile, logs its fields and stores each entry's size and position. CheckResStatus then
 * reads each stored slice with OWRFile.ReadRes, hashes it with getFileMD5 and compares the result
 * with the md5 of the file entry at the same index. The two lists are filled only by
 * CheckMapStatus, so it must run first. With empty lists, CheckResStatus returns true as soon as
 * the resource file exists.
 */
package main.box.DownGame;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import main.box.data.DFileData;
import main.rbrs.OWRFile;

import app.strings.StringDecoder.StringTable;

@SuppressLint("DefaultLocale")
public class BDownCheck {
	private DDownFileList data;
	private DDownOverData dataOver;
	private String FilePath;
	/**
	 * Offsets of header entries in header order, paired by index with sizeList; CheckResStatus
	 * reads the values back through toString and parseInt.
	 */
	private List posList;
	private List sizeList;
	
	public BDownCheck(DDownFileList data)
	{
		this.data=data;
		FilePath=this.data.BasePath;
		posList = new ArrayList();
		sizeList = new ArrayList();
	}
	public BDownCheck(DDownOverData dataOver)
	{
		this.dataOver=dataOver;
		FilePath=this.dataOver.path;
		posList = new ArrayList();
		sizeList = new ArrayList();
	}
	//检测地图数据
	public boolean CheckMapStatus(boolean isres)
	{
		OWRFile file;
		 boolean b=false;
		try {
			File file_f= new File(FilePath+StringTable.xYkbnʿﾞˆﹶــᵢⁱⁱᵎʼʾٴـWDxEn());
			if(file_f.exists()==true)
			{
				Log.d(StringTable.KGYMqـᵔˊᐧᵎˏʽˉـᴵיⁱᵔﾞᴵˏaXjbP(), StringTable.tPOVcⁱʿᵔﹳˎˑᵔٴˈᵎˑٴﹳᐧـʽˑˆnzgKI());
					 file = new OWRFile(FilePath+StringTable.fzXnjייʽˆﾞʼיʿᐧˆʻיʿʾⁱʾʻMjNUy(), false);
					 String ms=file.readMs();
					 Log.d(StringTable.yoffUˏﹳʼᵢـᵔˉᵔˉᐧˑⁱﹳˈzKxHj(), StringTable.MRUPpﹶʻˆᴵˉˈⁱˑⁱˑˏˊʿᐧIfrNb()+ms);
					 // Read to keep the stream position right; number is only logged.
					 int number=file.read_int32();
					 Log.d(StringTable.WaLaIᵎⁱʼʾʼʻᴵˎʻˈADqSH(), StringTable.rbgNbﹳʼˎˈʾᵎˉˉˆـᐧﹶᴵᵔˆⁱʽʼeCLai()+number);
					 int filenumber=file.read_int32();
					 Log.d(StringTable.BriwhʽˎᴵʼˋﾞˑʽˆʾˋˋʼˋﾞʼluCEW(), StringTable.gKOAWˈʾʿٴˉʿﹳʿˏᵔـʻZFRos()+filenumber);
					 // Each entry is read as name, path, size, pos, in that order. Calling this
					 // method again appends to the lists, doubling their length.
					 for(int i=0;i<filenumber;i++)
					 {
						 String fileName=file.read_string();
						 Log.d(StringTable.GfeLQﹶˑיˑⁱˆᴵˊﹶʻʾᵎיʾʾـSxMEn(), StringTable.hfGPLⁱˋʾﹳˑᐧʿʽˊʼlybNA()+fileName);
						 String path=file.read_string();
						 Log.d(StringTable.MPdvbﹶˆיٴᵎـʼʼˈˉˑᵔˈᐧʽـraESo(), StringTable.QdXUWʿˊﾞˆﹳⁱʾٴˊˈblufa()+path);
						int size=file.read_int32();
						 Log.d(StringTable.gUKXIʿʾˏʿʿˑˉˋOdvID(), StringTable.lWCzZⁱᵔʾﹶʿᴵˆיˑˉﹳʾˎᵢˑⁱˊʿˑᴵhaIze()+size);
						 sizeList.add(size);
						int pos=file.read_int32();
						 Log.d(StringTable.vLnntﹳʽˋʼʿיᵔٴﹶᵢיייᴵـᴵeUeYA(), StringTable.AeRRmˉﹳᐧٴﹳﹳʻʻˎˑᵔᴵᴵˏﹶٴᵎⁱfJOnP()+pos);
						 posList.add(pos);
					 }
					 // isres chooses which source's title is logged. The other source field is
					 // null, so a mismatch with the constructor used throws, is caught and returns
					 // false.
					 if(isres)
					 {
						 Log.d(StringTable.umxMsיʼﾞٴˆʻﹳـᴵﾞˑeyAfQ(), StringTable.IpxgwʾˊʼיʾˊˊⁱʾʽـˏⁱˉᴵⁱFEgsN()+data.title);
					 }else{
						 Log.d(StringTable.JdVMGⁱٴˏˊˑˆᵢˊיﾞˎٴˈʽrSnCT(), StringTable.nrOyKᴵˋᵢʼﹶᐧˆᐧﹳʻˑᴵˈˈʾﹶPnqFV()+dataOver.title);
					 }
				b=true;
			}
		} catch (Exception e) {
			// Any read failure, such as a short header, yields false even if some entries were
			// already stored.
			b=false;
			e.printStackTrace();
		}
		return b;
	}
	/**
	 * 检测res文件是否完好
	 */
	public boolean CheckResStatus(Boolean isRes)
	{
		if(isRes)
		{
		try {
				File it=new File(FilePath+StringTable.dMVny_ʿˈיʼـˊᵎˋﾞᵔⁱיᴵˆʻᴵˆyNsMi());
				if(it.exists()==true)
				{
					for(int i=0;i<posList.size();i++)
					{
						// Entry i of the lists is matched to data.files entry i, so both must be
						// in the same order.
						byte[] temp=OWRFile.ReadRes(FilePath, Integer.parseInt(posList.get(i).toString()),Integer.parseInt(sizeList.get(i).toString()));
						if(temp==null)
						{
							return false;
						}
						String localRes=getFileMD5(temp);
						String webRes=data.files.get(i).md5;
						// Only entries with type 1 fail on a hash mismatch; other types are hashed
						// but not checked. Case is ignored.
						if(!(localRes.equalsIgnoreCase(webRes))&&data.files.get(i).type==1){
							Log.d(StringTable.WQociˉʻˊˆᐧٴᐧﹳˎʼˋʿʽˋnJCFj(), StringTable.atNbzˆʿﹶᴵʿˊʻʽיʿʽʾˉʾʿˊifLAL()+data.files.get(i).fileName);
							return false;//真实md5与文件md5不符合
						}
					}
					Log.d(StringTable.kAinaﾞיˎⁱﹶˋﹶʾBSrBd(), StringTable.dhNWCˋˋٴʾᵎᵢˈﹶﹶᐧʻˈˆˉˆٴᵔˉzbGVI()+data.title);
					return true;//都一样=表示res数据没问题
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
		try {
			File it=new File(FilePath+StringTable.jTXKVⁱʿʼᵔʻˊﾞᐧʼᐧˈˉRnfcK());
			if(it.exists()==true)
			{
				for(int i=0;i<posList.size();i++)
				{
					byte[] temp=OWRFile.ReadRes(FilePath, Integer.parseInt(posList.get(i).toString()),Integer.parseInt(sizeList.get(i).toString()));
					String localRes=getFileMD5(temp);
					String webRes=((DFileData)dataOver.files.get(i)).md5;
					// Both hashes are lowercased before comparison. A null read gives a null
					// localRes; the resulting exception is caught and the method falls through to
					// false.
					if(!(localRes.toLowerCase(Locale.getDefault()).equals(webRes.toLowerCase()))&&((DFileData)dataOver.files.get(i)).type==1){
					Log.d(StringTable.rxAfNᵢﹶⁱˆٴᵔיٴᴵᴵﹶᵔᵎʽﹶˏـיˏﹳClXXO(), StringTable.MPLrwⁱʽˎʻʼᴵʼᴵˆˎᵔᐧˑˆᵔᵔeDZgG()+((DFileData)dataOver.files.get(i)).fileName);
						return false;//真实md5与文件md5不符合
					}
				}
				Log.d(StringTable.SqoNxˉʼʼˑˎˉˎᵎˉˋˎˆvRpOU(), StringTable.lBsxdˎᵎٴיٴᴵיⁱˏʼˏʾˆˋʻיaVeAS()+dataOver.title);
				return true;//都一样=表示res数据没问题
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached when the resource file is missing or any step threw.
		return false;
	}
	
	/**
	 * 计算文件的MD5 值
	 */
	public String getFileMD5(byte[] file) {
		if (file==null){
			return null;
		}
		MessageDigest digest = null;
		try {
			// The algorithm name comes from StringTable; an unknown name throws and null is
			// returned.
			digest = MessageDigest.getInstance(StringTable.iIKVXᵎﹳʼᵔˊﹳﾞᵔˑᴵˉᐧʻˉˊᐧYZhvy());
			digest.update(file, 0, file.length);
			byte[] result = digest.digest();			
			StringBuffer sb = new StringBuffer("");
			for(int i=0;i<result.length;i++){
				int value = result[i];
                // Java bytes are signed, so -1 becomes 255 and prints as ff.
                if (value < 0) {
                    value += 256;
                }
                // Values 0 to 15 print as a single hex digit (10 prints as a), so a StringTable
                // string is added before them.
                if(value<16){
    				sb.append(StringTable.DutXYᵢᵢˑיᵔᵢʽʻⁱˉˎˋʻᵢzaRuv());
    			}
				sb.append(Integer.toHexString(value));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
