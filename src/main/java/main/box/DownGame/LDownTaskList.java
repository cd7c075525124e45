/*
 * Keeps one shared in-memory queue of download tasks and mirrors it to one file per task in a
 * directory under DRemberValue.upPathBase. getInstance creates the shared object on its first
 * call, and the constructor creates the directory if it is absent. readDownList loads the files,
 * addOneTask and writeDownList save tasks, and the deleteTask overloads remove tasks from both the
 * list and the disk.
 */
package main.box.DownGame;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import main.box.data.DRemberValue;

import app.strings.decode.EncodedStrings;

public class LDownTaskList {//单例，下载队列
	private static LDownTaskList lDownTsskList;
	public String path=DRemberValue.upPathBase+EncodedStrings.getDownListDirSuffix();
	public List downTaskList=new ArrayList();
	private LDownTaskList(){
		File file=new File(path);
		if(!file.exists()){
			file.mkdirs();
		}
	}
	private void deleteTask(int i){
		((DWaitDownFileList)downTaskList.get(i)).delete();
		downTaskList.remove(i);
	}
	public static LDownTaskList getInstance(){
		
		if(lDownTsskList==null){
			lDownTsskList=new LDownTaskList();
			return lDownTsskList;
		}
		else
			return lDownTsskList;
		
	}
	public void addOneTask(DWaitDownFileList gList){
		downTaskList.add(gList);
		gList.write();
	}
	public void deleteTask(){
		
		for(int i=0;i<downTaskList.size();i++){
			if(((DWaitDownFileList)downTaskList.get(i)).isDelete){
				deleteTask(i);
				// Step back, because remove shifts the next task into slot i and it would
				// otherwise be skipped.
				i--;
			}
		}
		
	}
	public void deleteTask(int gameId,String fileName){
		int id=-1;
		// The loop does not stop at a match, so if several tasks share one id only the last is
		// removed.
		for(int i=0;i<downTaskList.size();i++){
			if(((DWaitDownFileList)downTaskList.get(i)).gindex==gameId){
				id=i;
			}
		}
		if(id>=0)
			deleteTask(id);
		
	}
	public void deleteTask(DWaitDownFileList gList){
		downTaskList.remove(gList);
		gList.delete();
	}
	public void resetDeleteTask(){
		for(int i=0;i<downTaskList.size();i++){
			((DWaitDownFileList)downTaskList.get(i)).isDelete=false;
		}
	}
	public DWaitDownFileList downNextGame(){
		for(int i=0;i<downTaskList.size();i++){
			// Returns the first task in list order whose status is 1, or null when none has it.
			if(((DWaitDownFileList)downTaskList.get(i)).status==1){
				return (DWaitDownFileList)downTaskList.get(i);
			}
		}
		return null;
	}
	public void readDownList(){
		File dir=new File(path);
		String[] files = dir.list(); 
		// Tasks already in the list are kept, so a second call adds another copy of each file's
		// task; files whose read returns false are skipped.
		for (int i = 0; i < files.length; i++) {
			DWaitDownFileList gList=new DWaitDownFileList();
			if(gList.read(path+files[i]))	downTaskList.add(gList);
		}
	}
	
	public void writeDownList(){
		Iterator iterator=downTaskList.iterator();
		while(iterator.hasNext()){
			((DWaitDownFileList)iterator.next()).write();
		}
	}
	public int getCountTask(){
		return downTaskList!=null?downTaskList.size():0;
	}
	public boolean isContainThisGame(int gIndex){
		boolean isContain=false;
		for(int i=0;i<downTaskList.size();i++){
			if(((DWaitDownFileList)downTaskList.get(i)).gindex==gIndex){
				isContain=true;
				break;
			}
		}
		return isContain;
	}
}
