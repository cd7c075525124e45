package game.interpreter;

import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class IShake extends IEventBase {
  final IEventMaker maker;

  public IShake(IEventMaker maker) {
    this.maker = maker;
  }

  @Override
  public boolean Init() {
	 //震动 params: 3:时间
	 int k=Integer.valueOf(maker.event.Argv[0]);
	 int p=Integer.valueOf(maker.event.Argv[1]);
	 int T =1;
	 try{
		 // Duration is divided by fpsZoom and floored at 1, so a nonzero request never becomes
		 // zero; a missing or non-numeric Argv[3] leaves the default of 1.
		 T=(int) (Integer.valueOf(maker.event.Argv[3])/XGameValue.fpsZoom);
		 if(T==0)
			T = 1; 
	 }catch(Exception e){
		 e.printStackTrace();
	 }
	 XGameValue.canvas.ShakeInit();
	 // When Argv[2] matches the flag, -1 is passed as the duration instead of T.
	 XGameValue.canvas.StartShack(k,p, maker.event.Argv[2].equals(EncodedStrings.getDecryptedString19())?-1:T);
    return false;
  }

}
