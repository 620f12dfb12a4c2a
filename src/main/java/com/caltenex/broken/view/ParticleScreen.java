/*
 * A libGDX ApplicationListener that spawns a pooled particle effect at each drag position and
 * draws all live effects every frame. create() loads a template effect, builds the pool from it
 * and installs an InputProcessor. touchDragged() flips the y coordinate and calls spawnEffect(),
 * which adds a pooled copy to activeEffects under lock. render() walks a copy of that list,
 * drawing effects that are still running and removing finished ones, and dispose() releases the
 * batch and the template effect.
 */
package com.caltenex.broken.view;

import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.caltenex.broken.media.AppState;

import java.util.ArrayList;

/**
 * Plays a particle effect wherever a finger is dragged. The effect file is chosen once in create()
 * from AppState.specialEffectType and AppState.keepFireOn.
 */
public class ParticleScreen implements ApplicationListener {


    SpriteBatch batch;
    ParticleEffect effect;


    int touchX;
    int touchY;
    InputProcessor inputProcessor;
    private ParticleEffectPool effectPool;

    private ArrayList<ParticleEffect> activeEffects = new ArrayList<ParticleEffect>();

    /**
     * Guards additions to activeEffects in spawnEffect; render() iterates a clone of the list
     * rather than the list itself.
     */
    private Object lock = new Object();

    private void spawnEffect(int x, int y) {
        synchronized (lock) {
            // obtain() hands out a free pooled copy of the template when one exists, and otherwise
            // creates a new copy.
            ParticleEffectPool.PooledEffect effect = effectPool.obtain();
            effect.setPosition(x, y);
            activeEffects.add(effect);
        }
    }

    @Override
    public void create() {
        try {
            // Any exception thrown while loading is logged and create() carries on. If the
            // exception comes before the pool is built, effectPool stays null, but the input
            // processor below is still installed.
            batch = new SpriteBatch();

            effect = new ParticleEffect();
            // Only these four values load a file; any other value leaves the effect with no
            // emitters, and the pool copies it as is. keepFireOn selects the "_c" variant, and images
            // for every .p file are looked up in data/.
            switch (AppState.specialEffectType) {
                case "NORMAL_FIRL":
                    if (AppState.keepFireOn) {
                        effect.load(Gdx.files.internal("data/normal_c.p"), Gdx.files.internal("data/"));
                    } else {
                        effect.load(Gdx.files.internal("data/normal.p"), Gdx.files.internal("data/"));
                    }
                    break;
                case "GREEN_FIRL":
                    if (AppState.keepFireOn) {
                        effect.load(Gdx.files.internal("data/green_c.p"), Gdx.files.internal("data/"));
                    } else {
                        effect.load(Gdx.files.internal("data/green.p"), Gdx.files.internal("data/"));
                    }
                    break;
                case "BLUE_FIRL":
                    if (AppState.keepFireOn) {
                        effect.load(Gdx.files.internal("data/blue_c.p"), Gdx.files.internal("data/"));
                    } else {
                        effect.load(Gdx.files.internal("data/blue.p"), Gdx.files.internal("data/"));
                    }
                    break;
                case "PURPLE_FIRL":
                    if (AppState.keepFireOn) {
                        effect.load(Gdx.files.internal("data/purple_c.p"), Gdx.files.internal("data/"));
                    } else {
                        effect.load(Gdx.files.internal("data/purple.p"), Gdx.files.internal("data/"));
                    }
                    break;
            }


            // The pool is created with room for 50 free effects initially and keeps at most 200
            // free effects.
            effectPool = new ParticleEffectPool(effect, 50, 200);
        } catch (Exception e) {
            Log.e("初始化", e.toString());
        }
        inputProcessor = new InputProcessor() {

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                Log.e("touchDragged", "touchDragged");
                touchX = screenX;
                // libGDX reports touch y from the top of the screen, while the batch draws with y
                // rising from the bottom. On a 1920-pixel-high screen, a touch at y = 120 spawns
                // at y = 1800.
                touchY = Gdx.graphics.getHeight() - screenY;
                spawnEffect(touchX, touchY);
                // Returning false marks the event as unhandled; the effect has already been
                // spawned by then.
                return false;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean scrolled(int amount) {
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                return false;
            }

            @Override
            public boolean keyDown(int keycode) {
                return false;
            }
        };
        // Replaces any input processor set earlier, so only this one receives touches.
        Gdx.input.setInputProcessor(inputProcessor);
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        batch.dispose();
        effect.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void render() {
        try {
            // glClearColor sets the colour used by later glClear calls, so each frame is cleared
            // with the colour set in the previous frame. The first frame uses whatever colour was
            // set before this listener ran.
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            Gdx.gl.glClearColor(0, 0, 0, 0);

            batch.begin();

            // Iterates a shallow copy so that spawnEffect can add to activeEffects during the
            // loop. After a removal, stepping i back by one keeps the next entry from being
            // skipped: removing index 2 makes i 1, then 2 again, which is the entry that was at 3.
            ArrayList<ParticleEffect> activeEffectsCopy = (ArrayList<ParticleEffect>) activeEffects.clone();
            for (int i = 0; i < activeEffectsCopy.size(); i++) {
                ParticleEffect effect = activeEffectsCopy.get(i);
                if (!effect.isComplete()) {
                    // draw() with the frame delta both advances the effect and renders it into the
                    // batch.
                    effect.draw(batch, Gdx.graphics.getDeltaTime());
                } else {
                    // Finished effects are disposed and removed from both lists; they are not
                    // handed back to effectPool.
                    effect.dispose();
                    activeEffectsCopy.remove(effect);
                    activeEffects.remove(effect);
                    i--;
                }
            }

            batch.end();
        } catch (Exception e) {
            Log.e("render", e.toString());
        }
    }

    @Override
    public void resize(int width, int height) {

    }

}
