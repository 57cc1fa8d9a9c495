package com.lanrono.catpocalypse;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Stack;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * The headless libGDX backend with a mocked GL20 that reports every shader compiled and linked,
 * so real textures, fonts, stages and states can be built in tests.
 */
public final class HeadlessGame {

    private static HeadlessApplication application;
    private static InputProcessor processor;
    private static Input input;

    private HeadlessGame() {}

    public static synchronized void start() {
        // Runs once per JVM: later calls keep the first application and mocks, so all tests share
        // them; synchronized so two callers cannot build two.
        if (application != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // The application's own loop only drives the empty adapter below; tests call update and
        // render on the game themselves.
        config.updatesPerSecond = 1;
        // kept apart from the desktop start's preferences in ~/.prefs/
        config.preferencesDirectory = ".prefs-catpocalypse-tests/";
        application = new HeadlessApplication(new ApplicationAdapter() {}, config);
        GL20 gl = mock(GL20.class);
        // Every shader compile and program link reports status 1, so shader code built by fonts
        // and stages never sees a failure.
        doAnswer(inv -> {
            ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(inv -> {
            ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        // Nonzero handles, since GL treats 0 as no object.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        when(gl.glGenFramebuffer()).thenReturn(1);
        when(gl.glGenRenderbuffer()).thenReturn(1);
        // Assigned after the application is built, so these mocks are the ones the game sees.
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        // a 480x800 window, as on the phone and the desktop start
        Graphics graphics = mock(Graphics.class);
        // Window size as the real graphics would report it; viewports in tap() rely on it.
        when(graphics.getWidth()).thenReturn(Catpocalypse.WIDTH);
        when(graphics.getHeight()).thenReturn(Catpocalypse.HEIGHT);
        // A fixed 1/60 s delta for any code that reads it from Gdx.graphics.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        // every sound and music is a mock, so a test can see what plays; a missing file still fails
        Audio audio = mock(Audio.class);
        // existing() runs before the mock is made, so a missing file throws as a real load would;
        // the mock is named by the file's path.
        when(audio.newSound(any())).thenAnswer(inv -> mock(Sound.class, existing(inv.getArgument(0))));
        when(audio.newMusic(any())).thenAnswer(inv -> mock(Music.class, existing(inv.getArgument(0))));
        Gdx.audio = audio;
        // the newest screen's stage takes the input, as on the phone; taps on the field go
        // through touch()
        input = mock(Input.class);
        // Remembers whatever processor a screen sets, so screen() returns the stage set last.
        doAnswer(inv -> processor = inv.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(inv -> processor);
        Gdx.input = input;
    }

    private static String existing(FileHandle file) {
        // Checked here because a mocked Audio would otherwise accept any path.
        if (!file.exists()) throw new GdxRuntimeException("no such file: " + file);
        return file.path();
    }

    /** The stage of the screen built last, which takes the input. */
    public static Stage screen() {
        // Null before any screen sets a processor; a processor that is not a Stage throws
        // ClassCastException.
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** A finger on the window at (x, y), seen by the next handleInput; null lifts it. */
    public static void touch(Vector2 point) {
        // The stubs stay until the next call; touch(null) only makes justTouched false and leaves
        // the old X and Y.
        when(input.justTouched()).thenReturn(point != null);
        if (point != null) {
            // Truncated to whole pixels, e.g. 120.7 becomes 120.
            when(input.getX()).thenReturn((int) point.x);
            when(input.getY()).thenReturn((int) point.y);
        }
    }

    /** The index-th actor of that kind on the newest screen, counted from 0. */
    public static Actor nth(Class<? extends Actor> kind, int index) {
        int seen = 0;
        for (Actor actor : screen().getActors()) {
            // seen counts only actors of the kind, because && skips the increment otherwise; index
            // 1 gives the second match.
            if (kind.isInstance(actor) && seen++ == index) return actor;
        }
        throw new AssertionError("no " + kind.getSimpleName() + " " + index);
    }

    /** Whether a label or button of the newest screen reads the text. */
    public static boolean shows(String text) {
        for (Actor actor : screen().getActors()) {
            if (text.equals(textOf(actor))) return true;
        }
        return false;
    }

    /** What a label or text button reads; null for other actors. */
    private static String textOf(Actor actor) {
        if (actor instanceof Label) return ((Label) actor).getText().toString();
        if (actor instanceof TextButton) return ((TextButton) actor).getText().toString();
        return null;
    }

    /** Starts the game as the program does, on a first run or on a later one. */
    public static Catpocalypse newGame(boolean playedBefore) {
        start();
        // Clears the saved preferences and local save data, so every game starts the same with
        // only hasPlayedBefore set.
        Gdx.app.getPreferences("preferences").clear();
        Gdx.app.getPreferences("preferences").putBoolean("hasPlayedBefore", playedBefore).flush();
        Gdx.files.local("data").deleteDirectory();
        Catpocalypse game = new Catpocalypse();
        Catpocalypse.setPlatformResolver(new GooglePlayResolver(game)); // as AndroidLauncher does
        game.create();
        try {
            // At least 110 ms of wall time pass between create and the first render.
            Thread.sleep(110);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        game.render(); // the splash builds the shared fonts
        return game;
    }

    /** The state on top of the game's own GameStateManager. */
    @SuppressWarnings("unchecked")
    public static State top(Catpocalypse game) throws ReflectiveOperationException {
        // Private fields read by name; renaming gsm or states fails here at run time, not at
        // compile time.
        Field gsm = Catpocalypse.class.getDeclaredField("gsm");
        gsm.setAccessible(true);
        Field states = GameStateManager.class.getDeclaredField("states");
        states.setAccessible(true);
        // peek throws if the game's manager holds no state.
        return ((Stack<State>) states.get(gsm.get(game))).peek();
    }

    /** A finger down and up at the actor's centre, through its stage. */
    public static void tap(Actor actor) {
        Stage stage = actor.getStage();
        // Sizes the viewport to the window and centres its camera before the actor's centre is
        // mapped to screen coordinates.
        stage.getViewport().update(Catpocalypse.WIDTH, Catpocalypse.HEIGHT, true);
        // Centre in the actor's own space, e.g. a 100x40 button gives (50, 20).
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage.stageToScreenCoordinates(point);
        // Pointer 0 and button 0, down then up at the same point, which scene2d click listeners
        // take as a click.
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /** Taps the newest screen's text button that reads the given text. */
    public static void tap(String text) {
        for (Actor actor : screen().getActors()) {
            // Only text buttons count, so a label with the same text is passed over; the first
            // matching button is tapped.
            if (actor instanceof TextButton && text.equals(textOf(actor))) {
                tap(actor);
                return;
            }
        }
        throw new AssertionError("no button reads " + text);
    }

    /** Records the state that a screen hands on, instead of switching to it. */
    public static class RecordingGsm extends GameStateManager {
        public State next;

        @Override
        public void set(State state) {
            // Only records: nothing is popped or disposed, and the calling screen keeps running in
            // the test. push keeps the base behaviour.
            next = state;
        }
    }
}
