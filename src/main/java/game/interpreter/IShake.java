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
	 int power=Integer.valueOf(maker.event.Argv[0]);
	 int speed=Integer.valueOf(maker.event.Argv[1]);
	 int frames =1;
	 try{
		 // Duration is divided by fpsZoom and floored at 1, so a nonzero request never becomes
		 // zero; a missing or non-numeric Argv[3] leaves the default of 1.
		 frames=(int) (Integer.valueOf(maker.event.Argv[3])/XGameValue.fpsZoom);
		 if(frames==0)
			frames = 1; 
	 }catch(Exception e){
		 e.printStackTrace();
	 }
	 XGameValue.canvas.ShakeInit();
	 // When Argv[2] matches the flag, -1 is passed as the duration instead of frames.
	 XGameValue.canvas.StartShack(power,speed, maker.event.Argv[2].equals(EncodedStrings.getDecryptedString19())?-1:frames);
    return false;
  }

}
