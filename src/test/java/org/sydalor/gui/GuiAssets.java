// Writes the add-on GUI's sample assets (story list, variable list, JSON shop, gzipped protobuf shop, done overlay).
package org.sydalor.gui;

import com.google.protobuf.Mall3GuiData.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.encoded.EncodedStrings;
import app.strings.u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62;

public class GuiAssets {

	/**
	 * Writes five files into dir: the story list, the variable list, the JSON shop, the gzipped
	 * protobuf shop and the green done picture. Every background uses image, while button and
	 * close are button ids.
	 */
	public static void write(File dir, String guid, String[] stories, String image, int button, int close) throws Exception {
		// The story list is the guid on its first line and then one story per line.
		StringBuilder doors = new StringBuilder(guid).append('\n');
		for (String s : stories)
			doors.append(s).append('\n');
		text(dir, u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.LGzTPˎʼﾞˆʾˑⁱˊᐧᴵᴵⁱᵢـﾞⁱMZDkw(), doors.toString());

		String separator = u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.ilqpYˎʻᵎᵔʿٴﹶˎⁱʾـʼGNPJM();
		String otherSeparator = u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.PaTnbˎיˈˑᵎᵔﾞᴵﹳˎʼᵔⁱᵎˆʿˉoUPYZ();
		String groupMarker = u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.QSCrhᴵᴵˊᐧˋʿᴵʻـˆˈـᵔʾˊᐧⁱﹳFnyaf();
		// After the guid, each line is an id, a separator and a name, and the group-marker line
		// opens the group Stats, which holds variable 3.
		text(dir, u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.VDHjqˈʼˆʽـʿˉʾיʾᵎﹳxcyhw(),
				guid + "\n1" + separator + "Gold\n2" + otherSeparator + "Life\n" + groupMarker + "Stats\n3" + separator + "Level\n");

		// In each item, id is the variable, op is the operation and value is its operand. The
		// Potion uses op 1 with 10 on variable 0.
		JSONObject json = new JSONObject().put(EncodedStrings.guidKey(), guid).put(EncodedStrings.itemsKey(), new JSONArray()
				.put(item("Potion", "Adds 10 to variable 1", 0, 1, 10))
				.put(item("Crown", "Sets variable 2 to 5", 1, 0, 5)));
		text(dir, EncodedStrings.configAssetName(), json.toString());

		// The close id also serves as the detail page's cancel button, at (400, 360).
		M3Button exit = button(close, 830, 10);
		M3ImageX area = M3ImageX.newBuilder().setName(image).setX(220).setY(440).setW(500).setH(80).build();
		M3Detail detail = M3Detail.newBuilder().setBkg(image).setBtnConfirm(button(button, 240, 360)).setBtnCancel(button(close, 400, 360))
				.setShowItemName(true).setNameX(240).setNameY(280).setDescX(240).setDescY(310).setDescW(300).setDescH(40).build();
		M3Mall mall = M3Mall.newBuilder().setUuid(guid).setBkg(image)
				.setHalf(M3Image.newBuilder().setName(image).setX(740).setY(330).build()).setExit(exit)
				.setMsgX(300).setMsgY(10).setMsgSize(20).setMsgColor(-1).setDetail(detail).setSellArea(area)
				.setShowItemName(true).setShowItemImage(true)
				.addItems(shopItem("Potion", M3ItemType.VAL, String.valueOf(button), 240, 120, image)
						.addVals(M3ItemVal.newBuilder().setId(0).setOp(1).setVal(10).build()).build())
				.addItems(shopItem("Crown", M3ItemType.NONEED, image, 600, 120, image).build()).build();
		// The shop message goes through GZIP, so the reader must decompress before parsing.
		try (OutputStream out = new GZIPOutputStream(new FileOutputStream(new File(dir,
				u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.ZwlCeᵢˈٴᵢⁱʻﹶˋˋˆʼʻˎᵢˑjGkMl())))) {
			mall.writeTo(out);
		}

		BufferedImage done = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = done.createGraphics();
		// The whole 200 x 100 picture is rgb(40, 160, 60). GuiTest looks for this colour after a
		// purchase.
		g.setColor(new Color(40, 160, 60));
		g.fillRect(0, 0, 200, 100);
		g.dispose();
		ImageIO.write(done, "png", new File(dir, EncodedStrings.overlayAssetName()));
	}

	private static JSONObject item(String name, String text, int id, int op, int value) throws Exception {
		return new JSONObject().put(EncodedStrings.nameKey(), name).put(EncodedStrings.textKey(), text).put(EncodedStrings.varsKey(),
				new JSONArray().put(new JSONObject().put(EncodedStrings.idKey(), id).put(EncodedStrings.opKey(), op).put(EncodedStrings.valueKey(), value)));
	}

	private static M3Button button(int id, int x, int y) {
		return M3Button.newBuilder().setId(id).setX(x).setY(y).build();
	}

	/**
	 * Returns the builder instead of a built item, so a caller can add variable changes before
	 * build.
	 */
	private static M3Item.Builder shopItem(String name, M3ItemType type, String btn, int x, int y, String image) {
		M3ImageX img = M3ImageX.newBuilder().setName(image).setX(x).setY(y).setW(120).setH(80).build();
		M3ImageX show = M3ImageX.newBuilder().setName(image).setX(10).setY(10).setW(40).setH(40).build();
		return M3Item.newBuilder().setName(name).setDesc(name + " for the sample").setBkg(img).setFontSize(18).setFontColor(-1)
				.setNameX(50).setNameY(10).setType(type).setBtn(btn).setBtnX(0).setBtnY(90).setShow(show).setShowBkg(show);
	}

	private static void text(File dir, String name, String s) throws IOException {
		// Files.write creates the file or replaces an existing one.
		Files.write(new File(dir, name).toPath(), s.getBytes(StandardCharsets.UTF_8));
	}
}
