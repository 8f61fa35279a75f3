/*
 * Runs a one-window card game in which the player and a computer hand draw from one shuffled deck
 * of the values 1 to 10, each aiming for the highest total not above 15. start builds the menus,
 * two canvases of five 100-pixel slots and the buttons, then wires four handlers that share the
 * instance fields: the deck array, the totals, the draw counter and the fin, green and blue flags.
 * The start button must run first. It shuffles, fixes the opponent's hand from positions 0 to 4
 * and the player's first card from position 5, and clears fin. Draw then reveals positions 6 to 9
 * one per click, and stand reveals the opponent's hand and compares totals. A bust or a stand sets
 * fin, so a new round needs the start button again.
 */
import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

/**
 * Every image, canvas, label and flag is an instance field so the nested handler classes can reach
 * them; the handlers keep no state of their own.
 */
public class myapp extends Application{
	//イメージ読み込み
	private Image img1 = new Image("1.png");
	private Image img2 = new Image("2.png");
	private Image img3 = new Image("3.png");
	private Image img4 = new Image("4.png");
	private Image img5 = new Image("5.png");
	private Image img6 = new Image("6.png");
	private Image img7 = new Image("7.png");
	private Image img8 = new Image("8.png");
	private Image img9 = new Image("9.png");
	private Image img10 = new Image("10.png");
	/**
	 * Face-down image, drawn on opponent slots that belong to its hand but are not yet revealed.
	 */
	private Image card = new Image("card.png");
	/**
	 * Background tiles used to blank a slot. back1 goes with the green flag and the GREENYELLOW
	 * scene fill, back2 with blue and AQUAMARINE, so erased slots match whichever colour is
	 * chosen.
	 */
	private Image back1 = new Image("greenyellow.png");
	private Image back2 = new Image("aquamarine.png");

	//インスタンス
	private Canvas cv1 = new Canvas(500,150);
	private Canvas cv2 = new Canvas(500,150);
	/**
	 * All drawing goes through these two contexts. The canvases are never cleared, so a slot
	 * changes only when another image is painted over it at the same offset.
	 */
	private GraphicsContext gc1 = cv1.getGraphicsContext2D();
	private GraphicsContext gc2 = cv2.getGraphicsContext2D();
	/**
	 * Shared status line that every handler rewrites with prompts and results.
	 */
	private Label lb = new Label("スタート/リスタートボタンを押してください");
	private Button drawButton = new Button("カードを1枚引きます"), standButton = new Button("この手札で勝負します"), startButton = new Button("スタート/リスタート");
	/**
	 * After a start it holds 1..10 in shuffled order. Positions 0 to 4 form the opponent's pool
	 * and 5 to 9 the player's, so the two sides never share a card.
	 */
	private int[] ary = new int[10]; //カードを入れる配列
	/**
	 * draw counts draw-button clicks since the last start and selects which of positions 6 to 9 to
	 * reveal; enemy_sum and my_sum are the totals that stand compares.
	 */
	private int draw = 0, enemy_sum = 0, my_sum = 0;
	private Scene sc;
	/**
	 * fin is true whenever no round is running, and then draw and stand only prompt for a restart.
	 * green and blue record which background tile erases slots; start and the menu handler each
	 * leave exactly one of them true.
	 */
	private boolean fin, green, blue;
	//メイン
	public static void main(String[] args){
		// launch creates the Application instance and calls start on the JavaFX application
		// thread, where the handlers below also run.
		launch(args);
	}

	//JAVA-FX
	public void start(Stage stage)throws Exception{
		// Begin finished and in the green theme, which matches rmi1 being selected and the
		// GREENYELLOW fill set below.
		fin = true;
		green = true;
		blue = false;
		//gui部品の配置と初期化
		Label lb0 = new Label("ミニブラックジャックを始めます。\nカードは1から10まで各1枚ずつの計10枚しかありません。");
		Label lb1 = new Label("相手の手札を参考に合計が15を超えないぎりぎりを目指しましょう!!");
		lb1.setTextFill(Color.RED);
		lb1.setUnderline(true);
		Label lb2 = new Label("相手の手札");
		Label lb3 = new Label("あなたの手札");

		// Paint all five slots of both canvases with the green tile so both hands start empty.
		gc1.drawImage(back1, 0, 0);
		 gc1.drawImage(back1, 100, 0);
		 gc1.drawImage(back1, 200, 0);
		 gc1.drawImage(back1, 300, 0);
		 gc1.drawImage(back1, 400, 0);
		 gc2.drawImage(back1, 0, 0);
		 gc2.drawImage(back1, 100, 0);
		 gc2.drawImage(back1, 200, 0);
		 gc2.drawImage(back1, 300, 0);
		 gc2.drawImage(back1, 400, 0);
		lb.setTextFill(Color.BLACK);
		 //メニュー部分
		 MenuBar mb = new MenuBar();
		 mb.setBackground(new Background(new BackgroundFill(Color.HONEYDEW, null, null)));
		 Menu colorMenu = new Menu("色変更"), ruleMenu = new Menu("遊び方"), creditMenu = new Menu("素材");
		 RadioMenuItem rmi1 = new RadioMenuItem("黄緑色"), rmi2 = new RadioMenuItem("水色");
		 // MenuEventHandler compares these ids, not the visible labels, to pick the theme, so the
		 // strings must match the ones tested there.
		 rmi1.setId("greenyellow");
		 rmi2.setId("aquamarine");
		 // The ToggleGroup keeps only one colour item selected at a time.
		 ToggleGroup group = new ToggleGroup();
		 rmi1.setToggleGroup(group);
		 rmi2.setToggleGroup(group);
		 rmi1.setSelected(true);
		 // The rules and the credit are each shown as a single menu item whose label is the whole
		 // text.
		 MenuItem ruleItem = new MenuItem("このゲームはブラックジャックを単純にしたものです。\n"
		 		+ "手札の合計が15を超えないようにしながら相手の手札よりも大きい数字を目指してカードを引きます。\n"
		 		+ "カードの種類はは1から10まで各1枚ずつの計10枚です。\n\n"
		 		+ "画面上方のスタート/リスタートボタンを押すとお互いの手札が配られ、相手の手札のうち1枚が表向きで、残りは裏向きで表示されます。\n"
		 		+ "画面下部の2つのボタンはそれぞれカードを1枚引くボタンとカードを引かずに勝負するボタンです。\n"
		 		+ "特徴として、相手の手札の合計は必ず15以下になっています。\n"
		 		+ "また、山札の都合上相手が次に引く予定のカードをこちらのドローで引くことはありません。\n"
		 		+ "例えば相手の手札が6だけだった場合、相手が次に引く予定のカードが10だったために引くことができなかったと分かります。\n"
		 		+ "なのでそのゲーム中にこちらが10を引くことはあり得ません。\n\n"
		 		+ "このように相手の手札や自分の運と相談しながらカードを引くか勝負するかを決めることである程度勝率を上げることができます。\n"
		 		+ "まあ最終的には運なのでそこまで悩まず、粗末なゲームではありますが楽しんでいただけると幸いです。");
		 MenuItem creditItem = new MenuItem("トランプの素材は\nhttps://chicodeza.com/freeitems/torannpu-illust.html\nこちらのものを利用させていただきました。\nありがとうございました。");
		 //メニューに追加
		 ObservableList<Menu> menus = mb.getMenus();
		 // The order of adding is the left-to-right order on the menu bar.
		 menus.add(colorMenu);
		 menus.add(ruleMenu);
		 menus.add(creditMenu);
		 ObservableList<MenuItem> colorItems =colorMenu.getItems();
		 colorItems.add(rmi1);
		 colorItems.add(rmi2);
		 ruleMenu.getItems().add(ruleItem);
		 creditMenu.getItems().add(creditItem);

		 //イベントハンドラ
		 colorMenu.addEventHandler(ActionEvent.ANY, new MenuEventHandler());
		 drawButton.addEventHandler(ActionEvent.ANY, new DrawEventHandler());
		 standButton.addEventHandler(ActionEvent.ANY, new StandEventHandler());
		 startButton.addEventHandler(ActionEvent.ANY, new StartEventHandler());

		 //各部品設置
		 HBox hb = new HBox();
		 ObservableList<Node> list = hb.getChildren();
		 list.add(drawButton);
		 list.add(standButton);
		 VBox vb = new VBox();
		 list = vb.getChildren();
		 list.add(lb0);
		 list.add(lb1);
		 list.add(startButton);
		 list.add(lb2);
		 list.add(cv1);
		 list.add(lb3);
		 list.add(cv2);
		 list.add(hb);
		 list.add(lb);
		 BorderPane bp = new BorderPane();
		 bp.setTop(mb);
		 bp.setCenter(vb);
		 // With no pane background the Scene fill shows through, which is how a colour choice
		 // recolours the window.
		 bp.setBackground(null);
		 vb.setPadding(new Insets(10));
		 vb.setSpacing(5);


		//シーンと対応関係
		sc = new Scene(bp);
		// This fill must agree with back1 and with green = true set at the top of start.
		sc.setFill(Color.GREENYELLOW);
		stage.setScene(sc);
		stage.setTitle("ミニブラックジャック");
		stage.show();

	}
	//メニューイベントハンドラ
	private class MenuEventHandler implements EventHandler<ActionEvent>{
		/**
		 * Choosing a colour repaints every slot of both canvases with that colour's tile and sets
		 * fin, so any round in progress is abandoned and must be dealt again with the start
		 * button. Card faces are not redrawn; the next start draws them over the new tiles.
		 */
		public void handle(ActionEvent e){
			// The cast holds because only the two RadioMenuItems are added to the colour menu.
			String id = ((RadioMenuItem)e.getTarget()).getId();
			// An id other than these two leaves the theme and flags unchanged.
			if(id.equals("greenyellow")){
				sc.setFill(Color.GREENYELLOW);
				gc1.drawImage(back1, 0, 0);
				 gc1.drawImage(back1, 100, 0);
				 gc1.drawImage(back1, 200, 0);
				 gc1.drawImage(back1, 300, 0);
				 gc1.drawImage(back1, 400, 0);
				 gc2.drawImage(back1, 0, 0);
				 gc2.drawImage(back1, 100, 0);
				 gc2.drawImage(back1, 200, 0);
				 gc2.drawImage(back1, 300, 0);
				 gc2.drawImage(back1, 400, 0);
				 lb.setText("スタート/リスタートボタンを押してください");
				fin = true;
				green = true;
				blue = false;
			}
			else if(id.equals("aquamarine")){
				sc.setFill(Color.AQUAMARINE);
				gc1.drawImage(back2, 0, 0);
				 gc1.drawImage(back2, 100, 0);
				 gc1.drawImage(back2, 200, 0);
				 gc1.drawImage(back2, 300, 0);
				 gc1.drawImage(back2, 400, 0);
				 gc2.drawImage(back2, 0, 0);
				 gc2.drawImage(back2, 100, 0);
				 gc2.drawImage(back2, 200, 0);
				 gc2.drawImage(back2, 300, 0);
				 gc2.drawImage(back2, 400, 0);
				 lb.setText("スタート/リスタートボタンを押してください");
				fin = true;
				green = false;
				blue = true;
			}
		}
	}

	//ボタンイベントハンドラ

	//スタート/リスタートボタンの機能
	private class StartEventHandler implements EventHandler<ActionEvent>{
		/**
		 * Deals a new round at any time, discarding one in progress. It refills and shuffles ary,
		 * works out the opponent's hand and total, shows one opponent card and the player's first
		 * card face up, and resets draw, my_sum and fin.
		 */
		public void handle(ActionEvent e){
			//山札を配列で作成
			for(int i = 0;i<ary.length;i++){
				// Position i gets value i + 1, so positions 0..9 hold 1..10 before the shuffle.
				ary[i] = i+1;
			}
			//配列をシャッフル
			for(int j = 0;j<ary.length; j++){
			 // Swap each position with a random index in 0..j, possibly itself, so every order is
			 // equally likely. Afterwards the array still holds each value exactly once.
			 int k =(int)(Math.random()*(j+1));

			//入れ換え操作
			  int t=ary[j];
			  ary[j]=ary[k];
			  ary[k]=t;
			}

			//相手の手札の1枚目を表向きで描画/その他は裏向きで描画
			if(ary[0] == 1){
				gc1.drawImage(img1, 0, 0);
			}
			else if(ary[0] == 2){
				gc1.drawImage(img2, 0, 0);
			}
			else if(ary[0] == 3){
				gc1.drawImage(img3, 0, 0);
			}
			else if(ary[0] == 4){
				gc1.drawImage(img4, 0, 0);
			}
			else if(ary[0] == 5){
				gc1.drawImage(img5, 0, 0);
			}
			else if(ary[0] == 6){
				gc1.drawImage(img6, 0, 0);
			}
			else if(ary[0] == 7){
				gc1.drawImage(img7, 0, 0);
			}
			else if(ary[0] == 8){
				gc1.drawImage(img8, 0, 0);
			}
			else if(ary[0] == 9){
				gc1.drawImage(img9, 0, 0);
			}
			else{
				gc1.drawImage(img10, 0, 0);
			}
			// The longest prefix is tested first. Every card is positive, so prefix sums grow, and
			// the first true test picks the longest run of ary[0..4] with a total of 15 or less.
			// Example: 7, 3, 6, 2, 1 gives 19, 18 and 16 for five, four and three cards, then 10
			// for two, so enemy_sum = 10 with one face-down card at x = 100. All five fit only for
			// the values 1 to 5, the one set of five distinct cards totalling 15.
			if(ary[0]+ary[1]+ary[2]+ary[3]+ary[4]<=15){
				enemy_sum = ary[0]+ary[1]+ary[2]+ary[3]+ary[4];
				gc1.drawImage(card, 100, 0);
				gc1.drawImage(card, 200, 0);
				gc1.drawImage(card, 300, 0);
				gc1.drawImage(card, 400, 0);
			}
			else if(ary[0]+ary[1]+ary[2]+ary[3]<=15){
				enemy_sum = ary[0]+ary[1]+ary[2]+ary[3];
				gc1.drawImage(card, 100, 0);
				gc1.drawImage(card, 200, 0);
				gc1.drawImage(card, 300, 0);
				if(green){
					gc1.drawImage(back1, 400, 0);
				}
				else if(blue){
					gc1.drawImage(back2, 400, 0);
				}
			}
			else if(ary[0]+ary[1]+ary[2]<=15){
				enemy_sum = ary[0]+ary[1]+ary[2];
				gc1.drawImage(card, 100, 0);
				gc1.drawImage(card, 200, 0);
				if(green){
					gc1.drawImage(back1, 300, 0);
					gc1.drawImage(back1, 400, 0);
				}
				else if(blue){
					gc1.drawImage(back2, 300, 0);
					gc1.drawImage(back2, 400, 0);
				}
			}
			else if(ary[0]+ary[1]<=15){
				enemy_sum = ary[0]+ary[1];
				gc1.drawImage(card, 100, 0);
				if(green){
					gc1.drawImage(back1, 200, 0);
					gc1.drawImage(back1, 300, 0);
					gc1.drawImage(back1, 400, 0);
				}
				else if(blue){
					gc1.drawImage(back2, 200, 0);
					gc1.drawImage(back2, 300, 0);
					gc1.drawImage(back2, 400, 0);
				}
			}
			else{
				enemy_sum = ary[0];
				if(green){
					gc1.drawImage(back1, 100, 0);
				 gc1.drawImage(back1, 200, 0);
				 gc1.drawImage(back1, 300, 0);
				 gc1.drawImage(back1, 400, 0);
				}
				else if(blue){
					gc1.drawImage(back2, 100, 0);
					gc1.drawImage(back2, 200, 0);
					gc1.drawImage(back2, 300, 0);
					gc1.drawImage(back2, 400, 0);
				}
			}
			//自分の手札の1枚目を表向きで描画/その他は背景で消去
			if(ary[5] == 1){
				gc2.drawImage(img1, 0, 0);
			}
			else if(ary[5] == 2){
				gc2.drawImage(img2, 0, 0);
			}
			else if(ary[5] == 3){
				gc2.drawImage(img3, 0, 0);
			}
			else if(ary[5] == 4){
				gc2.drawImage(img4, 0, 0);
			}
			else if(ary[5] == 5){
				gc2.drawImage(img5, 0, 0);
			}
			else if(ary[5] == 6){
				gc2.drawImage(img6, 0, 0);
			}
			else if(ary[5] == 7){
				gc2.drawImage(img7, 0, 0);
			}
			else if(ary[5] == 8){
				gc2.drawImage(img8, 0, 0);
			}
			else if(ary[5] == 9){
				gc2.drawImage(img9, 0, 0);
			}
			else{
				gc2.drawImage(img10, 0, 0);
			}
			// Blank slots 100 to 400, which may still show cards drawn in the previous round.
			if(green){
				gc2.drawImage(back1, 100, 0);
				gc2.drawImage(back1, 200, 0);
				gc2.drawImage(back1, 300, 0);
				gc2.drawImage(back1, 400, 0);
			}
			else if(blue){
				gc2.drawImage(back2, 100, 0);
				gc2.drawImage(back2, 200, 0);
				gc2.drawImage(back2, 300, 0);
				gc2.drawImage(back2, 400, 0);
			}
			// Resetting draw makes the next draw click reveal ary[6]. my_sum starts at the opening
			// card, so standing at once compares ary[5] with enemy_sum.
			draw = 0;
			my_sum = ary[5];
			lb.setText("ここに勝敗が表示されます");
			// fin is cleared last, which opens the round for draw and stand.
			fin = false;
		}
	}

	//1枚カードを引くボタンの機能
	private class DrawEventHandler implements EventHandler<ActionEvent>{
		/**
		 * Reveals the next card from ary[6..9] into the player's next slot, chosen by draw, and
		 * recomputes my_sum. Only the block matching the current draw value can run, and each is
		 * skipped once fin is set. A total over 15 ends the round at once with a loss and reveals
		 * the opponent's hand with the same prefix tests that stand uses.
		 */
		public void handle(ActionEvent e){
			// With no round running this only prompts; the counter still advances at the end, and
			// start resets it.
			if(fin){
				lb.setText("スタート/リスタートボタンを押してください");
			}
			// First draw: ary[6] goes to x = 100. Example: an opening 9 and ary[6] = 8 give my_sum
			// = 17, a loss.
			if(draw == 0 && !fin){
				if(ary[6] == 1){
					gc2.drawImage(img1, 100, 0);
				}
				else if(ary[6] == 2){
					gc2.drawImage(img2, 100, 0);
				}
				else if(ary[6] == 3){
					gc2.drawImage(img3, 100, 0);
				}
				else if(ary[6] == 4){
					gc2.drawImage(img4, 100, 0);
				}
				else if(ary[6] == 5){
					gc2.drawImage(img5, 100, 0);
				}
				else if(ary[6] == 6){
					gc2.drawImage(img6, 100, 0);
				}
				else if(ary[6] == 7){
					gc2.drawImage(img7, 100, 0);
				}
				else if(ary[6] == 8){
					gc2.drawImage(img8, 100, 0);
				}
				else if(ary[6] == 9){
					gc2.drawImage(img9, 100, 0);
				}
				else{
					gc2.drawImage(img10, 100, 0);
				}
				// my_sum is rebuilt from the opening card and every card drawn so far, not added
				// to the old value.
				my_sum = ary[5]+ary[6];
				if(my_sum>15){
					lb.setText("合計が15を超えてしまったためあなたの負けです");
					// Opponent slot i is revealed only when ary[0] through ary[i] total 15 or
					// less, which matches the hand chosen at start; slots outside that hand keep
					// their background tile.
					if(ary[0]+ary[1]<=15){
						if(ary[1] == 1){
							gc1.drawImage(img1, 100, 0);
						}
						else if(ary[1] == 2){
							gc1.drawImage(img2, 100, 0);
						}
						else if(ary[1] == 3){
							gc1.drawImage(img3, 100, 0);
						}
						else if(ary[1] == 4){
							gc1.drawImage(img4, 100, 0);
						}
						else if(ary[1] == 5){
							gc1.drawImage(img5, 100, 0);
						}
						else if(ary[1] == 6){
							gc1.drawImage(img6, 100, 0);
						}
						else if(ary[1] == 7){
							gc1.drawImage(img7, 100, 0);
						}
						else if(ary[1] == 8){
							gc1.drawImage(img8, 100, 0);
						}
						else if(ary[1] == 9){
							gc1.drawImage(img9, 100, 0);
						}
						else{
							gc1.drawImage(img10, 100, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]<=15){
						if(ary[2] == 1){
							gc1.drawImage(img1, 200, 0);
						}
						else if(ary[2] == 2){
							gc1.drawImage(img2, 200, 0);
						}
						else if(ary[2] == 3){
							gc1.drawImage(img3, 200, 0);
						}
						else if(ary[2] == 4){
							gc1.drawImage(img4, 200, 0);
						}
						else if(ary[2] == 5){
							gc1.drawImage(img5, 200, 0);
						}
						else if(ary[2] == 6){
							gc1.drawImage(img6, 200, 0);
						}
						else if(ary[2] == 7){
							gc1.drawImage(img7, 200, 0);
						}
						else if(ary[2] == 8){
							gc1.drawImage(img8, 200, 0);
						}
						else if(ary[2] == 9){
							gc1.drawImage(img9, 200, 0);
						}
						else{
							gc1.drawImage(img10, 200, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]+ary[3]<=15){
						if(ary[3] == 1){
							gc1.drawImage(img1, 300, 0);
						}
						else if(ary[3] == 2){
							gc1.drawImage(img2, 300, 0);
						}
						else if(ary[3] == 3){
							gc1.drawImage(img3, 300, 0);
						}
						else if(ary[3] == 4){
							gc1.drawImage(img4, 300, 0);
						}
						else if(ary[3] == 5){
							gc1.drawImage(img5, 300, 0);
						}
						else if(ary[3] == 6){
							gc1.drawImage(img6, 300, 0);
						}
						else if(ary[3] == 7){
							gc1.drawImage(img7, 300, 0);
						}
						else if(ary[3] == 8){
							gc1.drawImage(img8, 300, 0);
						}
						else if(ary[3] == 9){
							gc1.drawImage(img9, 300, 0);
						}
						else{
							gc1.drawImage(img10, 300, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]+ary[3]+ary[4]<=15){
						if(ary[4] == 1){
							gc1.drawImage(img1, 400, 0);
						}
						else if(ary[4] == 2){
							gc1.drawImage(img2, 400, 0);
						}
						else if(ary[4] == 3){
							gc1.drawImage(img3, 400, 0);
						}
						else if(ary[4] == 4){
							gc1.drawImage(img4, 400, 0);
						}
						else if(ary[4] == 5){
							gc1.drawImage(img5, 400, 0);
						}
						else if(ary[4] == 6){
							gc1.drawImage(img6, 400, 0);
						}
						else if(ary[4] == 7){
							gc1.drawImage(img7, 400, 0);
						}
						else if(ary[4] == 8){
							gc1.drawImage(img8, 400, 0);
						}
						else if(ary[4] == 9){
							gc1.drawImage(img9, 400, 0);
						}
						else{
							gc1.drawImage(img10, 400, 0);
						}
					}
					// Setting fin blocks further draw and stand clicks until start deals again.
					fin = true;
				}
			}
			// Second draw: ary[7] goes to x = 200. It is reached only if the first draw kept
			// my_sum at 15 or less, because a bust sets fin.
			if(draw == 1 && !fin){
				if(ary[7] == 1){
					gc2.drawImage(img1, 200, 0);
				}
				else if(ary[7] == 2){
					gc2.drawImage(img2, 200, 0);
				}
				else if(ary[7] == 3){
					gc2.drawImage(img3, 200, 0);
				}
				else if(ary[7] == 4){
					gc2.drawImage(img4, 200, 0);
				}
				else if(ary[7] == 5){
					gc2.drawImage(img5, 200, 0);
				}
				else if(ary[7] == 6){
					gc2.drawImage(img6, 200, 0);
				}
				else if(ary[7] == 7){
					gc2.drawImage(img7, 200, 0);
				}
				else if(ary[7] == 8){
					gc2.drawImage(img8, 200, 0);
				}
				else if(ary[7] == 9){
					gc2.drawImage(img9, 200, 0);
				}
				else{
					gc2.drawImage(img10, 200, 0);
				}
				// Example: 2, 5 and 6 give 13, so the round goes on; an ary[7] of 9 instead would
				// give 16 and a loss.
				my_sum = ary[5]+ary[6]+ary[7];
				if(my_sum>15){
					lb.setText("合計が15を超えてしまったためあなたの負けです");
					if(ary[0]+ary[1]<=15){
						if(ary[1] == 1){
							gc1.drawImage(img1, 100, 0);
						}
						else if(ary[1] == 2){
							gc1.drawImage(img2, 100, 0);
						}
						else if(ary[1] == 3){
							gc1.drawImage(img3, 100, 0);
						}
						else if(ary[1] == 4){
							gc1.drawImage(img4, 100, 0);
						}
						else if(ary[1] == 5){
							gc1.drawImage(img5, 100, 0);
						}
						else if(ary[1] == 6){
							gc1.drawImage(img6, 100, 0);
						}
						else if(ary[1] == 7){
							gc1.drawImage(img7, 100, 0);
						}
						else if(ary[1] == 8){
							gc1.drawImage(img8, 100, 0);
						}
						else if(ary[1] == 9){
							gc1.drawImage(img9, 100, 0);
						}
						else{
							gc1.drawImage(img10, 100, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]<=15){
						if(ary[2] == 1){
							gc1.drawImage(img1, 200, 0);
						}
						else if(ary[2] == 2){
							gc1.drawImage(img2, 200, 0);
						}
						else if(ary[2] == 3){
							gc1.drawImage(img3, 200, 0);
						}
						else if(ary[2] == 4){
							gc1.drawImage(img4, 200, 0);
						}
						else if(ary[2] == 5){
							gc1.drawImage(img5, 200, 0);
						}
						else if(ary[2] == 6){
							gc1.drawImage(img6, 200, 0);
						}
						else if(ary[2] == 7){
							gc1.drawImage(img7, 200, 0);
						}
						else if(ary[2] == 8){
							gc1.drawImage(img8, 200, 0);
						}
						else if(ary[2] == 9){
							gc1.drawImage(img9, 200, 0);
						}
						else{
							gc1.drawImage(img10, 200, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]+ary[3]<=15){
						if(ary[3] == 1){
							gc1.drawImage(img1, 300, 0);
						}
						else if(ary[3] == 2){
							gc1.drawImage(img2, 300, 0);
						}
						else if(ary[3] == 3){
							gc1.drawImage(img3, 300, 0);
						}
						else if(ary[3] == 4){
							gc1.drawImage(img4, 300, 0);
						}
						else if(ary[3] == 5){
							gc1.drawImage(img5, 300, 0);
						}
						else if(ary[3] == 6){
							gc1.drawImage(img6, 300, 0);
						}
						else if(ary[3] == 7){
							gc1.drawImage(img7, 300, 0);
						}
						else if(ary[3] == 8){
							gc1.drawImage(img8, 300, 0);
						}
						else if(ary[3] == 9){
							gc1.drawImage(img9, 300, 0);
						}
						else{
							gc1.drawImage(img10, 300, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]+ary[3]+ary[4]<=15){
						if(ary[4] == 1){
							gc1.drawImage(img1, 400, 0);
						}
						else if(ary[4] == 2){
							gc1.drawImage(img2, 400, 0);
						}
						else if(ary[4] == 3){
							gc1.drawImage(img3, 400, 0);
						}
						else if(ary[4] == 4){
							gc1.drawImage(img4, 400, 0);
						}
						else if(ary[4] == 5){
							gc1.drawImage(img5, 400, 0);
						}
						else if(ary[4] == 6){
							gc1.drawImage(img6, 400, 0);
						}
						else if(ary[4] == 7){
							gc1.drawImage(img7, 400, 0);
						}
						else if(ary[4] == 8){
							gc1.drawImage(img8, 400, 0);
						}
						else if(ary[4] == 9){
							gc1.drawImage(img9, 400, 0);
						}
						else{
							gc1.drawImage(img10, 400, 0);
						}
					}
					fin = true;
				}
			}
			// Third draw: ary[8] goes to x = 300, again only if no earlier draw went over 15.
			if(draw == 2 && !fin){
				if(ary[8] == 1){
					gc2.drawImage(img1, 300, 0);
				}
				else if(ary[8] == 2){
					gc2.drawImage(img2, 300, 0);
				}
				else if(ary[8] == 3){
					gc2.drawImage(img3, 300, 0);
				}
				else if(ary[8] == 4){
					gc2.drawImage(img4, 300, 0);
				}
				else if(ary[8] == 5){
					gc2.drawImage(img5, 300, 0);
				}
				else if(ary[8] == 6){
					gc2.drawImage(img6, 300, 0);
				}
				else if(ary[8] == 7){
					gc2.drawImage(img7, 300, 0);
				}
				else if(ary[8] == 8){
					gc2.drawImage(img8, 300, 0);
				}
				else if(ary[8] == 9){
					gc2.drawImage(img9, 300, 0);
				}
				else{
					gc2.drawImage(img10, 300, 0);
				}
				my_sum = ary[5]+ary[6]+ary[7]+ary[8];
				if(my_sum>15){
					lb.setText("合計が15を超えてしまったためあなたの負けです");
					if(ary[0]+ary[1]<=15){
						if(ary[1] == 1){
							gc1.drawImage(img1, 100, 0);
						}
						else if(ary[1] == 2){
							gc1.drawImage(img2, 100, 0);
						}
						else if(ary[1] == 3){
							gc1.drawImage(img3, 100, 0);
						}
						else if(ary[1] == 4){
							gc1.drawImage(img4, 100, 0);
						}
						else if(ary[1] == 5){
							gc1.drawImage(img5, 100, 0);
						}
						else if(ary[1] == 6){
							gc1.drawImage(img6, 100, 0);
						}
						else if(ary[1] == 7){
							gc1.drawImage(img7, 100, 0);
						}
						else if(ary[1] == 8){
							gc1.drawImage(img8, 100, 0);
						}
						else if(ary[1] == 9){
							gc1.drawImage(img9, 100, 0);
						}
						else{
							gc1.drawImage(img10, 100, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]<=15){
						if(ary[2] == 1){
							gc1.drawImage(img1, 200, 0);
						}
						else if(ary[2] == 2){
							gc1.drawImage(img2, 200, 0);
						}
						else if(ary[2] == 3){
							gc1.drawImage(img3, 200, 0);
						}
						else if(ary[2] == 4){
							gc1.drawImage(img4, 200, 0);
						}
						else if(ary[2] == 5){
							gc1.drawImage(img5, 200, 0);
						}
						else if(ary[2] == 6){
							gc1.drawImage(img6, 200, 0);
						}
						else if(ary[2] == 7){
							gc1.drawImage(img7, 200, 0);
						}
						else if(ary[2] == 8){
							gc1.drawImage(img8, 200, 0);
						}
						else if(ary[2] == 9){
							gc1.drawImage(img9, 200, 0);
						}
						else{
							gc1.drawImage(img10, 200, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]+ary[3]<=15){
						if(ary[3] == 1){
							gc1.drawImage(img1, 300, 0);
						}
						else if(ary[3] == 2){
							gc1.drawImage(img2, 300, 0);
						}
						else if(ary[3] == 3){
							gc1.drawImage(img3, 300, 0);
						}
						else if(ary[3] == 4){
							gc1.drawImage(img4, 300, 0);
						}
						else if(ary[3] == 5){
							gc1.drawImage(img5, 300, 0);
						}
						else if(ary[3] == 6){
							gc1.drawImage(img6, 300, 0);
						}
						else if(ary[3] == 7){
							gc1.drawImage(img7, 300, 0);
						}
						else if(ary[3] == 8){
							gc1.drawImage(img8, 300, 0);
						}
						else if(ary[3] == 9){
							gc1.drawImage(img9, 300, 0);
						}
						else{
							gc1.drawImage(img10, 300, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]+ary[3]+ary[4]<=15){
						if(ary[4] == 1){
							gc1.drawImage(img1, 400, 0);
						}
						else if(ary[4] == 2){
							gc1.drawImage(img2, 400, 0);
						}
						else if(ary[4] == 3){
							gc1.drawImage(img3, 400, 0);
						}
						else if(ary[4] == 4){
							gc1.drawImage(img4, 400, 0);
						}
						else if(ary[4] == 5){
							gc1.drawImage(img5, 400, 0);
						}
						else if(ary[4] == 6){
							gc1.drawImage(img6, 400, 0);
						}
						else if(ary[4] == 7){
							gc1.drawImage(img7, 400, 0);
						}
						else if(ary[4] == 8){
							gc1.drawImage(img8, 400, 0);
						}
						else if(ary[4] == 9){
							gc1.drawImage(img9, 400, 0);
						}
						else{
							gc1.drawImage(img10, 400, 0);
						}
					}
					fin = true;
				}
			}
			// Fourth and last draw: ary[9] goes to x = 400. Later clicks match none of the blocks
			// and change only the counter.
			if(draw == 3 && !fin){
				if(ary[9] == 1){
					gc2.drawImage(img1, 400, 0);
				}
				else if(ary[9] == 2){
					gc2.drawImage(img2, 400, 0);
				}
				else if(ary[9] == 3){
					gc2.drawImage(img3, 400, 0);
				}
				else if(ary[9] == 4){
					gc2.drawImage(img4, 400, 0);
				}
				else if(ary[9] == 5){
					gc2.drawImage(img5, 400, 0);
				}
				else if(ary[9] == 6){
					gc2.drawImage(img6, 400, 0);
				}
				else if(ary[9] == 7){
					gc2.drawImage(img7, 400, 0);
				}
				else if(ary[9] == 8){
					gc2.drawImage(img8, 400, 0);
				}
				else if(ary[9] == 9){
					gc2.drawImage(img9, 400, 0);
				}
				else{
					gc2.drawImage(img10, 400, 0);
				}
				// With all of ary[5..9] held the total is at least 1 + 2 + 3 + 4 + 5 = 15, so only
				// that exact set avoids a loss.
				my_sum = ary[5]+ary[6]+ary[7]+ary[8]+ary[9];
				if(my_sum>15){
					lb.setText("合計が15を超えてしまったためあなたの負けです");
					if(ary[0]+ary[1]<=15){
						if(ary[1] == 1){
							gc1.drawImage(img1, 100, 0);
						}
						else if(ary[1] == 2){
							gc1.drawImage(img2, 100, 0);
						}
						else if(ary[1] == 3){
							gc1.drawImage(img3, 100, 0);
						}
						else if(ary[1] == 4){
							gc1.drawImage(img4, 100, 0);
						}
						else if(ary[1] == 5){
							gc1.drawImage(img5, 100, 0);
						}
						else if(ary[1] == 6){
							gc1.drawImage(img6, 100, 0);
						}
						else if(ary[1] == 7){
							gc1.drawImage(img7, 100, 0);
						}
						else if(ary[1] == 8){
							gc1.drawImage(img8, 100, 0);
						}
						else if(ary[1] == 9){
							gc1.drawImage(img9, 100, 0);
						}
						else{
							gc1.drawImage(img10, 100, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]<=15){
						if(ary[2] == 1){
							gc1.drawImage(img1, 200, 0);
						}
						else if(ary[2] == 2){
							gc1.drawImage(img2, 200, 0);
						}
						else if(ary[2] == 3){
							gc1.drawImage(img3, 200, 0);
						}
						else if(ary[2] == 4){
							gc1.drawImage(img4, 200, 0);
						}
						else if(ary[2] == 5){
							gc1.drawImage(img5, 200, 0);
						}
						else if(ary[2] == 6){
							gc1.drawImage(img6, 200, 0);
						}
						else if(ary[2] == 7){
							gc1.drawImage(img7, 200, 0);
						}
						else if(ary[2] == 8){
							gc1.drawImage(img8, 200, 0);
						}
						else if(ary[2] == 9){
							gc1.drawImage(img9, 200, 0);
						}
						else{
							gc1.drawImage(img10, 200, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]+ary[3]<=15){
						if(ary[3] == 1){
							gc1.drawImage(img1, 300, 0);
						}
						else if(ary[3] == 2){
							gc1.drawImage(img2, 300, 0);
						}
						else if(ary[3] == 3){
							gc1.drawImage(img3, 300, 0);
						}
						else if(ary[3] == 4){
							gc1.drawImage(img4, 300, 0);
						}
						else if(ary[3] == 5){
							gc1.drawImage(img5, 300, 0);
						}
						else if(ary[3] == 6){
							gc1.drawImage(img6, 300, 0);
						}
						else if(ary[3] == 7){
							gc1.drawImage(img7, 300, 0);
						}
						else if(ary[3] == 8){
							gc1.drawImage(img8, 300, 0);
						}
						else if(ary[3] == 9){
							gc1.drawImage(img9, 300, 0);
						}
						else{
							gc1.drawImage(img10, 300, 0);
						}
					}
					if(ary[0]+ary[1]+ary[2]+ary[3]+ary[4]<=15){
						if(ary[4] == 1){
							gc1.drawImage(img1, 400, 0);
						}
						else if(ary[4] == 2){
							gc1.drawImage(img2, 400, 0);
						}
						else if(ary[4] == 3){
							gc1.drawImage(img3, 400, 0);
						}
						else if(ary[4] == 4){
							gc1.drawImage(img4, 400, 0);
						}
						else if(ary[4] == 5){
							gc1.drawImage(img5, 400, 0);
						}
						else if(ary[4] == 6){
							gc1.drawImage(img6, 400, 0);
						}
						else if(ary[4] == 7){
							gc1.drawImage(img7, 400, 0);
						}
						else if(ary[4] == 8){
							gc1.drawImage(img8, 400, 0);
						}
						else if(ary[4] == 9){
							gc1.drawImage(img9, 400, 0);
						}
						else{
							gc1.drawImage(img10, 400, 0);
						}
					}
					fin = true;
				}
			}
			// The counter advances after all four blocks, so a block that runs cannot also trigger
			// the next one in the same click.
			draw+=1;
		}
	}
	//勝負
	private class StandEventHandler implements EventHandler<ActionEvent>{
		/**
		 * Ends the round: reveals the opponent's hidden cards that belong to its hand, then
		 * compares my_sum with enemy_sum and sets fin. Outside a round it only prompts for a
		 * restart.
		 */
		public void handle(ActionEvent e){
			if(!fin){
				// Same prefix rule as start: slot i is shown only if ary[0] through ary[i] total
				// 15 or less, so exactly the cards counted in enemy_sum become visible.
				if(ary[0]+ary[1]<=15){
					if(ary[1] == 1){
						gc1.drawImage(img1, 100, 0);
					}
					else if(ary[1] == 2){
						gc1.drawImage(img2, 100, 0);
					}
					else if(ary[1] == 3){
						gc1.drawImage(img3, 100, 0);
					}
					else if(ary[1] == 4){
						gc1.drawImage(img4, 100, 0);
					}
					else if(ary[1] == 5){
						gc1.drawImage(img5, 100, 0);
					}
					else if(ary[1] == 6){
						gc1.drawImage(img6, 100, 0);
					}
					else if(ary[1] == 7){
						gc1.drawImage(img7, 100, 0);
					}
					else if(ary[1] == 8){
						gc1.drawImage(img8, 100, 0);
					}
					else if(ary[1] == 9){
						gc1.drawImage(img9, 100, 0);
					}
					else{
						gc1.drawImage(img10, 100, 0);
					}
				}
				if(ary[0]+ary[1]+ary[2]<=15){
					if(ary[2] == 1){
						gc1.drawImage(img1, 200, 0);
					}
					else if(ary[2] == 2){
						gc1.drawImage(img2, 200, 0);
					}
					else if(ary[2] == 3){
						gc1.drawImage(img3, 200, 0);
					}
					else if(ary[2] == 4){
						gc1.drawImage(img4, 200, 0);
					}
					else if(ary[2] == 5){
						gc1.drawImage(img5, 200, 0);
					}
					else if(ary[2] == 6){
						gc1.drawImage(img6, 200, 0);
					}
					else if(ary[2] == 7){
						gc1.drawImage(img7, 200, 0);
					}
					else if(ary[2] == 8){
						gc1.drawImage(img8, 200, 0);
					}
					else if(ary[2] == 9){
						gc1.drawImage(img9, 200, 0);
					}
					else{
						gc1.drawImage(img10, 200, 0);
					}
				}
				if(ary[0]+ary[1]+ary[2]+ary[3]<=15){
					if(ary[3] == 1){
						gc1.drawImage(img1, 300, 0);
					}
					else if(ary[3] == 2){
						gc1.drawImage(img2, 300, 0);
					}
					else if(ary[3] == 3){
						gc1.drawImage(img3, 300, 0);
					}
					else if(ary[3] == 4){
						gc1.drawImage(img4, 300, 0);
					}
					else if(ary[3] == 5){
						gc1.drawImage(img5, 300, 0);
					}
					else if(ary[3] == 6){
						gc1.drawImage(img6, 300, 0);
					}
					else if(ary[3] == 7){
						gc1.drawImage(img7, 300, 0);
					}
					else if(ary[3] == 8){
						gc1.drawImage(img8, 300, 0);
					}
					else if(ary[3] == 9){
						gc1.drawImage(img9, 300, 0);
					}
					else{
						gc1.drawImage(img10, 300, 0);
					}
				}
				if(ary[0]+ary[1]+ary[2]+ary[3]+ary[4]<=15){
					if(ary[4] == 1){
						gc1.drawImage(img1, 400, 0);
					}
					else if(ary[4] == 2){
						gc1.drawImage(img2, 400, 0);
					}
					else if(ary[4] == 3){
						gc1.drawImage(img3, 400, 0);
					}
					else if(ary[4] == 4){
						gc1.drawImage(img4, 400, 0);
					}
					else if(ary[4] == 5){
						gc1.drawImage(img5, 400, 0);
					}
					else if(ary[4] == 6){
						gc1.drawImage(img6, 400, 0);
					}
					else if(ary[4] == 7){
						gc1.drawImage(img7, 400, 0);
					}
					else if(ary[4] == 8){
						gc1.drawImage(img8, 400, 0);
					}
					else if(ary[4] == 9){
						gc1.drawImage(img9, 400, 0);
					}
					else{
						gc1.drawImage(img10, 400, 0);
					}
				}
				// A total over 15 counts as a loss before any comparison.
				if(my_sum>15){
					lb.setText("合計が15を超えてしまったためあなたの負けです");
					fin = true;
				}
				else{
					// The higher total wins and equal totals draw. Example: enemy_sum 12 and
					// my_sum 14 show "12 vs 14" followed by the win text.
					if(my_sum > enemy_sum){
						lb.setText(enemy_sum+" vs "+my_sum+"であなたの勝ちです");
						fin = true;
					}
					else if(my_sum < enemy_sum){
						lb.setText(enemy_sum+" vs "+my_sum+"であなたの負けです");
						fin = true;
					}
					else{
						lb.setText(enemy_sum+" vs "+my_sum+"で引き分けです");
						fin = true;
					}
				}
			}
			else{
				// Reached before the first start or after a round has finished.
				lb.setText("スタート/リスタートボタンを押してください");
			}
		}
	}
}
