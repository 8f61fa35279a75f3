/*
 * Drives the blackjack-style game window from JUnit by firing its start, draw and stand buttons
 * and theme menu items on the JavaFX thread, then checks the result label and the two hand
 * canvases. The canvases are read by snapshotting them and sampling one pixel per card slot, and
 * each pixel colour is mapped back to the name of the placeholder image that drew it. A
 * class-level setup starts the toolkit and builds that colour map once. Each test then gets a
 * fresh window, whose controls are located by their position in the layout tree, and hides it
 * afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays the game through its window: fires the buttons and menu items and reads the result label
 * and the canvases' pixels, mapped back to card names by the placeholder images' colours.
 */
public class myappTest{
	/**
	 * Expected label texts: idle, before a round or after one ends; during a round; and after the
	 * player's total passes 15.
	 */
	private static final String PROMPT = "スタート/リスタートボタンを押してください";
	private static final String IN_ROUND = "ここに勝敗が表示されます";
	private static final String OVER = "合計が15を超えてしまったためあなたの負けです";
	/**
	 * Maps the ARGB value of each image's top-left pixel to its file name, so image colours must
	 * be distinct or a later put overwrites an earlier one.
	 */
	private static final Map<Integer, String> NAMES = new HashMap<>();

	private Stage stage;
	private MenuBar mb;
	private Button start, draw, stand;
	private Canvas enemy, mine;
	private Label result;

	/**
	 * Unlike Runnable, this lets a test body throw checked exceptions.
	 */
	private interface FxBody{
		void run() throws Exception;
	}

	/** Runs body on the FX thread and rethrows what it throws. */
	private static void onFx(FxBody body) throws Throwable{
		// The test thread blocks in get until the body has finished on the FX thread, so the
		// body's assertions take effect before the test method returns.
		FutureTask<Void> task = new FutureTask<>(() -> {
			body.run();
			return null;
		});
		Platform.runLater(task);
		try{
			task.get();
		}
		catch(ExecutionException e){
			// Unwrapping the cause makes an AssertionError from the body fail the test as itself
			// rather than as an ExecutionException.
			throw e.getCause();
		}
	}

	@BeforeClass
	public static void startToolkit() throws Throwable{
		// Without implicit exit turned off, hiding the last window in closeWindow would shut the
		// toolkit down before the next test.
		Platform.startup(() -> {});
		Platform.setImplicitExit(false);
		onFx(() -> {
			for(String name : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "card", "greenyellow", "aquamarine"}){
				// Images are loaded on the FX thread and keyed by pixel (0,0), which is assumed to
				// carry each image's identifying colour.
				NAMES.put(new Image(name + ".png").getPixelReader().getArgb(0, 0), name);
			}
		});
	}

	@Before
	public void openWindow() throws Throwable{
		onFx(() -> {
			stage = new Stage();
			new myapp().start(stage);
			// These casts and child indices follow the layout myapp builds, so reordering its
			// children breaks every test.
			BorderPane bp = (BorderPane)stage.getScene().getRoot();
			mb = (MenuBar)bp.getTop();
			VBox vb = (VBox)bp.getCenter();
			start = (Button)vb.getChildren().get(2);
			enemy = (Canvas)vb.getChildren().get(4);
			mine = (Canvas)vb.getChildren().get(6);
			HBox hb = (HBox)vb.getChildren().get(7);
			draw = (Button)hb.getChildren().get(0);
			stand = (Button)hb.getChildren().get(1);
			result = (Label)vb.getChildren().get(8);
		});
	}

	@After
	public void closeWindow() throws Throwable{
		onFx(() -> stage.hide());
	}

	/** The image shown in each of the canvas's five slots. */
	private static List<String> slots(Canvas canvas){
		// Snapshotting must run on the FX thread. The samples at x = 50, 150, 250, 350, 450 and y
		// = 75 fall in the middle of five 100-pixel-wide slots, and a colour not in NAMES yields
		// null.
		PixelReader pixels = canvas.snapshot(null, null).getPixelReader();
		List<String> names = new ArrayList<>();
		for(int x = 50; x < 500; x += 100){
			names.add(NAMES.get(pixels.getArgb(x, 75)));
		}
		return names;
	}

	/** The values of the face-up cards among the slots, in slot order. */
	private static List<Integer> values(List<String> slots){
		List<Integer> values = new ArrayList<>();
		for(String name : slots){
			// Face-down "card" images and theme tiles fail this match, so only face-up numbers
			// count.
			if(name.matches("\\d+")){
				values.add(Integer.parseInt(name));
			}
		}
		return values;
	}

	private static int sum(List<Integer> values){
		int sum = 0;
		for(int value : values){
			sum += value;
		}
		return sum;
	}

	/**
	 * Checks that the opponent's first card and its hidden counted cards are all face up, and that
	 * no value shows twice across both hands, since each value 1..10 is a single card. Returns the
	 * opponent's face-up values.
	 */
	private List<Integer> assertRevealed(int hidden, List<String> hand){
		List<String> opponent = slots(enemy);
		assertFalse(opponent.contains("card"));
		List<Integer> revealed = values(opponent);
		// The opponent's first card plus every card that was face down before the reveal.
		assertEquals(hidden + 1, revealed.size());
		Set<Integer> shown = new HashSet<>(revealed);
		shown.addAll(values(hand));
		// The set is only as large as both lists together when no value repeats. For example, 3
		// and 7 against 7 and 2 gives 3 distinct values, not 4.
		assertEquals(revealed.size() + values(hand).size(), shown.size());
		return revealed;
	}

	private RadioMenuItem theme(int index){
		return (RadioMenuItem)mb.getMenus().get(0).getItems().get(index);
	}

	@Test
	public void launchShowsTitlePromptMenusAndGreenTiles() throws Throwable{
		onFx(() -> {
			assertEquals("ミニブラックジャック", stage.getTitle());
			assertEquals(PROMPT, result.getText());
			List<Menu> menus = mb.getMenus();
			assertEquals("色変更", menus.get(0).getText());
			assertEquals("黄緑色", theme(0).getText());
			assertTrue(theme(0).isSelected());
			assertEquals("水色", theme(1).getText());
			assertEquals("遊び方", menus.get(1).getText());
			assertEquals("素材", menus.get(2).getText());
			assertFalse(menus.get(1).getItems().get(0).getText().isEmpty());
			assertFalse(menus.get(2).getItems().get(0).getText().isEmpty());
			List<String> tiles = Collections.nCopies(5, "greenyellow");
			assertEquals(tiles, slots(enemy));
			assertEquals(tiles, slots(mine));
		});
	}

	@Test
	public void startDealsOneFaceEachAndHidesTheOpponentsCountedCards() throws Throwable{
		onFx(() -> {
			start.fire();
			List<String> opponent = slots(enemy);
			// The number of face-down cards varies between deals, so the expected row is built
			// from it: the first card, then that many backs, then tiles.
			int hidden = Collections.frequency(opponent, "card");
			List<String> expected = new ArrayList<>();
			expected.add(opponent.get(0));
			expected.addAll(Collections.nCopies(hidden, "card"));
			expected.addAll(Collections.nCopies(4 - hidden, "greenyellow"));
			assertEquals(expected, opponent);
			assertEquals(1, values(opponent).size());
			List<String> hand = slots(mine);
			assertEquals(1, values(hand).size());
			assertEquals(Collections.nCopies(4, "greenyellow"), hand.subList(1, 5));
			assertFalse(hand.get(0).equals(opponent.get(0)));
			assertEquals(IN_ROUND, result.getText());

			// A restart in the middle of a round deals a new hand.
			String first = opponent.get(0) + hand.get(0);
			boolean dealtAgain = false;
			// The same first pair can come up again by chance, so the test retries up to 100
			// times. Each draw puts the restart in the middle of a round.
			for(int round = 0; round < 100 && !dealtAgain; round++){
				draw.fire();
				start.fire();
				assertEquals(IN_ROUND, result.getText());
				assertEquals(Collections.nCopies(4, "greenyellow"), slots(mine).subList(1, 5));
				dealtAgain = !first.equals(slots(enemy).get(0) + slots(mine).get(0));
			}
			assertTrue(dealtAgain);

			// Every deck order is equally likely, so the opponent's face-up card averages 5.5; a swap
			// with any index of the deck at each position would bring it to about 5.12.
			int total = 0;
			for(int round = 0; round < 10000; round++){
				start.fire();
				total += values(slots(enemy)).get(0);
			}
			// The tolerance of 0.19 is half the 0.38 gap between 5.5 and 5.12, so a biased
			// shuffle's mean falls outside it.
			assertEquals(5.5, total / 10000.0, 0.19);
		});
	}

	@Test
	public void drawRevealsTheNextCardUntilTheHandGoesOver15() throws Throwable{
		onFx(() -> {
			draw.fire();
			assertEquals(PROMPT, result.getText());
			assertEquals(Collections.nCopies(5, "greenyellow"), slots(mine));

			// Each of the four draws has its own code, so the test waits for a bust at each of them.
			Set<Integer> bustedAt = new HashSet<>();
			// Runs up to 2000 rounds, stopping once a bust has been seen after each of draws 1 to
			// 4.
			for(int round = 0; round < 2000 && bustedAt.size() < 4; round++){
				start.fire();
				int hidden = Collections.frequency(slots(enemy), "card");
				boolean busted = false;
				for(int drawn = 1; drawn <= 4 && !busted; drawn++){
					draw.fire();
					List<String> hand = slots(mine);
					List<Integer> cards = values(hand);
					assertEquals(drawn + 1, cards.size());
					// Slots past the drawn cards must still show the idle tile.
					assertEquals(Collections.nCopies(4 - drawn, "greenyellow"), hand.subList(drawn + 1, 5));
					busted = sum(cards) > 15;
					assertEquals(busted ? OVER : IN_ROUND, result.getText());
					if(busted){
						bustedAt.add(drawn);
						// Subtracting the last card shows the total was at most 15 before it was
						// drawn, so the round could not have ended earlier.
						assertTrue(sum(cards) - cards.get(drawn) <= 15);
						assertRevealed(hidden, hand);
						// Once the round is over, draw must leave the hand unchanged and neither
						// draw nor stand changes the prompt.
						draw.fire();
						assertEquals(PROMPT, result.getText());
						assertEquals(hand, slots(mine));
						stand.fire();
						assertEquals(PROMPT, result.getText());
					}
				}
			}
			assertEquals(4, bustedAt.size());
		});
	}

	@Test
	public void standRevealsTheOpponentAndComparesTotals() throws Throwable{
		onFx(() -> {
			stand.fire();
			assertEquals(PROMPT, result.getText());
			assertEquals(Collections.nCopies(5, "greenyellow"), slots(enemy));

			Pattern verdict = Pattern.compile("(\\d+) vs (\\d+)で(あなたの勝ちです|あなたの負けです|引き分けです)");
			Set<String> outcomes = new HashSet<>();
			for(int round = 0; round < 500; round++){
				start.fire();
				int hidden = Collections.frequency(slots(enemy), "card");
				// Draws round % 5 times, so 0 to 4 draws, stopping early once the label leaves the
				// in-round text.
				for(int i = 0; i < round % 5 && result.getText().equals(IN_ROUND); i++){
					draw.fire();
				}
				// Busted rounds have no verdict, so they are skipped.
				if(result.getText().equals(OVER)){
					continue;
				}
				stand.fire();
				Matcher m = verdict.matcher(result.getText());
				assertTrue(result.getText(), m.matches());
				List<String> hand = slots(mine);
				// The first number in the verdict is the opponent's total and the second is the
				// player's.
				int enemySum = sum(assertRevealed(hidden, hand)), mySum = sum(values(hand));
				assertTrue(enemySum <= 15);
				assertEquals(enemySum, Integer.parseInt(m.group(1)));
				assertEquals(mySum, Integer.parseInt(m.group(2)));
				String word = mySum > enemySum ? "あなたの勝ちです" : mySum < enemySum ? "あなたの負けです" : "引き分けです";
				assertEquals(word, m.group(3));
				outcomes.add(word);
				// A second stand after the verdict only returns the label to the prompt.
				stand.fire();
				assertEquals(PROMPT, result.getText());
			}
			// Across 500 rounds, a win, a loss and a draw must each occur at least once.
			assertEquals(3, outcomes.size());
		});
	}

	@Test
	public void themeRepaintsEverySlotAndEndsTheRound() throws Throwable{
		onFx(() -> {
			String[] tiles = {"greenyellow", "aquamarine"};
			Color[] fills = {Color.GREENYELLOW, Color.AQUAMARINE};
			// Switches to the second theme and then back to the first, each time in the middle of
			// a round.
			for(int pick : new int[]{1, 0}){
				start.fire();
				theme(pick).fire();
				assertEquals(fills[pick], stage.getScene().getFill());
				assertEquals(Collections.nCopies(5, tiles[pick]), slots(enemy));
				assertEquals(Collections.nCopies(5, tiles[pick]), slots(mine));
				assertEquals(PROMPT, result.getText());
				stand.fire();
				assertEquals(PROMPT, result.getText());
				start.fire();
				// After a restart, no slot may still show the previous theme's tile.
				assertFalse(slots(enemy).contains(tiles[1 - pick]));
				assertEquals(Collections.nCopies(4, tiles[pick]), slots(mine).subList(1, 5));
			}
		});
	}
}
