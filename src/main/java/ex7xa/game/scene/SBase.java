// Base of every scene: XView calls update() once a frame on its loop thread while XVal.scene is this scene.
package ex7xa.game.scene;

public abstract class SBase {

	public SBase() {
		// Init runs from this constructor, before a subclass's field initializers, so those
		// initializers can overwrite what Init set.
		Init();
	}

	public SBase(Object arg) {
		// Bulid runs first, so Init can see the argument.
		Bulid(arg);
		Init();
	}

	public void Bulid(Object arg) {
	}

	public abstract void Init();

	public abstract void update();

	public abstract void dispose();
}
