/*
 * Scene that drives the game. The constructor reads the best score from the "FlappyBird"
 * preferences, creates FlappyGameCore as GameWorld.instance, seeds the random generator,
 * pre-builds a pool of 50 sprites and registers itself for touches. Each update hides every sprite
 * and passes the touches to the world. It then gives the world at most one touch-down and steps
 * it, and acts on the events the world queued: saving the best score, sign-in, the store page,
 * leaderboards, achievements, sharing and more games. The static addSprite and addRotatedSprite
 * take pooled sprites in order until the next reset.
 */
package com.talteno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.talteno.flappy.FlappyGameCore;
import com.belvalix.redAdSdk.R;

import org.andengine.c.d.a_2;

public class GameScene extends org.andengine.c.b.e implements org.andengine.c.b.c
{
    /**
     * The most sprites that can be added between two resets; neither add method checks the bound,
     * so the 51st add throws ArrayIndexOutOfBoundsException.
     */
    public final int poolSize = 50;
    /**
     * Static so that the add methods work without a scene reference; a new GameScene replaces the
     * pool.
     */
    public static a_2[] sprites;
    /**
     * Next free pool slot; resetSprites sets it back to 0.
     */
    static int spriteIndex;
    float[] touchXs = new float[10];    // MAX 10 FINGERS
    float[] touchYs = new float[10];
    /**
     * Set by the touch handler and cleared by the update, so several touch-downs between two
     * updates reach the world once, at the last recorded position.
     */
    boolean touchActive = false;
    int touchDownX = 0;
    int touchDownY = 0;
    /**
     * Starts from the saved value and rises only when a world event reports a higher score.
     */
    public int bestScore;
    public GameActivity activity;
    
    public GameScene(
            GameActivity activity,
            org.andengine.opengl.c.c.c textureSource)
    {
        this.activity = activity;                

        // The file name and the "score" key must match those the update writes, or the best score
        // is lost between runs.
        SharedPreferences pref = activity.getSharedPreferences("FlappyBird",
            Context.MODE_PRIVATE);

        // Defaults to 0 when no score has been saved.
        bestScore =  pref.getInt("score", 0);


        // CREATE THE WORLD
        GameWorld.instance = new FlappyGameCore(bestScore, 0,
            activity.getApplication().getResources()
                .openRawResource(R.raw.data));
        GameWorld.instance.init();        // INIT THE WORLD

        // SEED THE RANDOM GEN
        GeometryUtil.seedRandom((int)System.currentTimeMillis());

        // PRE-ALLOCATE SPRITES FOR SPEED
        sprites = new a_2[poolSize];
        // Every sprite is created and attached once here and reused each frame; nothing is
        // allocated per frame.
        for(int i = 0; i < poolSize; i++)
        {
            sprites[i] = new a_2(0.0f, 0.0f, textureSource.i(),
                activity.x().g());
            
            sprites[i].a(false);        // INVISIBLE
            
            b(sprites[i]);              // ADD TO SCENE
        }
        
        a(this);  // REGISTER TOUCH LISTENER
    }

    public static void addSprite(int x1, int y1, int x2, int y2,
            float r1, float g1, float b1, float a1, float rot)
    {
        // Takes slot spriteIndex and then advances it, so calls within one frame fill slots 0, 1,
        // 2 and so on.
        a_2 sprite = sprites[spriteIndex];

        sprite.b(x1, y1, x2, y2, r1, g1, b1, a1);

        sprite.b(rot);
        sprite.a(true);

        spriteIndex++;
    }

    /**
     * Corners are rotated about the rectangle centre and passed as offsets from (x, y). For
     * example, x=0, y=0, x2=10, y2=20 rotates around (5, 10).
     */
    public static void addRotatedSprite(int x, int y, int x2, int y2,
            float r1, float g1, float b1, float a1, float rot, float rotation)
    {
        a_2 sprite = sprites[spriteIndex];

        // ROTATE EACH CORNER AROUND THE CENTER
        GeometryUtil.rotate(x, y, (x + x2) * .5f, (y + y2) * .5f,
            rotation);
        // Each offset is the rotated corner minus (x, y). GeometryUtil returns results in shared
        // static fields, so each pair must be read before the next rotate call.
        float cx1 = GeometryUtil.rotatedX - x;
        float cy1 = GeometryUtil.rotatedY - y;

        // The corners are rotated in the order (x, y), (x, y2), (x2, y), (x2, y2), and their
        // offsets are passed to the sprite in that order.
        GeometryUtil.rotate(x, y2, (x + x2) * .5f, (y + y2) * .5f, rotation);
        float cx2 = GeometryUtil.rotatedX - x;
        float cy2 = GeometryUtil.rotatedY - y;

        GeometryUtil.rotate(x2, y, (x + x2) * .5f, (y + y2) * .5f, rotation);
        float cx3 = GeometryUtil.rotatedX - x;
        float cy3 = GeometryUtil.rotatedY - y;

        GeometryUtil.rotate(x2, y2, (x + x2) * .5f, (y + y2) * .5f,
                rotation);
        float cx4 = GeometryUtil.rotatedX - x;
        float cy4 = GeometryUtil.rotatedY - y;

        sprite.a(
                x, y,
                x2, y2,
                r1, g1, b1, a1,
                cx1, cy1,
                cx2, cy2,
                cx3, cy3,
                cx4, cy4);

        sprite.b(rot);
        sprite.a(true);
        
        spriteIndex++;
    }

    /**
     * Run at the start of each update, so a sprite shows only if it is added again in that frame.
     */
    public void resetSprites()
    {
        for(int i = 0; i < poolSize; i++)
            sprites[i].a(false);
        
        spriteIndex = 0;
    }
    
    @Override
    protected void a(float dt)
    {
        super.a(dt);

        resetSprites(); // INVISIBLE ALL

        // PASS THE CURRENT TOUCHES TO THE WORLD
        GameWorld.instance.setTouches(touchXs, touchYs);

        // NEW TOUCH SINCE LAST UPDATE
        if(touchActive)
        {
            // The world gets a touchDown and then a touchMove whose start and end are the same
            // point.
            GameWorld.instance.touchDown(touchDownX, touchDownY); // TOUCH DOWN
            GameWorld.instance.touchMove(touchDownX, touchDownY, touchDownX, touchDownY);

            touchActive = false;
        }
        
        GameWorld.instance.step();          // STEP THE WORLD

        // DO WORLD OPERATIONS
        for(int i = 0; i < GameWorld.instance.eventCount; i++)
        {
            // Only the first eventCount entries are valid in this frame.
            switch(GameWorld.instance.eventTypes[i])
            {
            case 0: // SAVE BEST SCORE
                int score = (int)GameWorld.instance.eventValues[i];
                activity.isSignedIn();
                // Only a strictly higher score is saved. clear() removes every other key in the
                // "FlappyBird" file before the write, and commit() writes it synchronously.
                if(score > bestScore)
                {
                    SharedPreferences.Editor editor = activity
                        .getSharedPreferences("FlappyBird", Context.MODE_PRIVATE).edit();

                    editor.clear();
                    editor.putInt("score", score);
                    editor.commit();
                    bestScore = score;
                }
                break;
            case 1:
                if(!activity.isSignedIn())
                {
                    activity.signIn();
                }
                break;
            case 2:
                // OPEN STORE PAGE
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(
                        "market://details?id=com.fhjdskaf.fhasjdfkh"));
                activity.startActivity(intent);
                break;
            // Types 6 and 8 both open the leaderboards.
            case 6:
                activity.showLeaderboards();
                break;
            case 7:
                activity.showAchievements();
                break;
            case 8:
                activity.showLeaderboards();
                break;
            case 9:
                activity.unlockAchievement();
                break;
            case 10:
            	activity.shareOnTwitter();
            	break;
            case 11:
            	activity.shareOnFacebook();
            	break;
            case 12:
            	activity.shareByEmail();
            	break;
            case 13:
            	activity.showMoreGames();
            	break;
            // Types with no case here, such as 3 to 5 or above 13, are ignored.
            default:
                break;
            }
        }
    } // UPDATE

    /**
     * Returns true every time, so the scene consumes each touch event.
     */
    @Override
    public boolean a(org.andengine.c.b.e scene,
            org.andengine.input.a.a_2 touchEvent)
    {
        if(touchEvent.f()) // TOUCHING
        {
            // A touch-down reaches the world only once it exists; the per-pointer positions are
            // stored anyway.
            if(GameWorld.instance != null)
            {
                touchActive = true;
                touchDownX = (int)touchEvent.b();
                touchDownY = (int)touchEvent.c();
            }
            
            // The modulo keeps the slot in 0 to 9, so pointer ids 2 and 12 share a slot.
            touchXs[touchEvent.d() % 10] = touchEvent.b();
            touchYs[touchEvent.d() % 10] = touchEvent.c();
        }
        else if(touchEvent.g() || touchEvent.j() || touchEvent.i())
        {
            // MOVE RELEASED FINGER OFF SCREEN
            touchXs[touchEvent.d() % 10] = -100.0f;
            touchYs[touchEvent.d() % 10] = -100.0f;
        }
                
        return true;
    }
}
