package org.sydalor.gui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.google.protobuf.Mall3GuiData.M3Detail;
import com.google.protobuf.Mall3GuiData.M3ImageX;
import com.google.protobuf.Mall3GuiData.M3Item;
import com.google.protobuf.Mall3GuiData.M3ItemType;
import com.google.protobuf.Mall3GuiData.M3Mall;

import es7xa.rt.XBitmap;

import game.scene.newAlone.CheckUpForApk;

import java.util.ArrayList;
import java.util.List;

import main.box.data.DRemberValue;
import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

class MallPage {

    List itemSlots = new ArrayList<>();

    Region closeArea;

    Region confirmArea;

    Region cancelArea;

    Bitmap background;

    Bitmap doneBitmap;

    private Bitmap confirmBitmap;

    private Bitmap cancelBitmap;

    private int confirmX;

    private int confirmY;

    private int cancelX;

    private int cancelY;

    int width;

    int height;

    private Bitmap loadButton(int id) {
        String btn = "";
        if (id < XGameValue.data.System.Buttons.length)
            btn = new StringBuilder(EncodedStrings.buttonPathPrefix()).append(XGameValue.data.System.Buttons[id].image01.name).toString();
        return OBitmap.LoadBitamp(btn);
    }

    private Bitmap loadImage(String img) {
        return OBitmap.LoadBitamp(new StringBuilder(EncodedStrings.imagePathPrefix()).append(img).toString());
    }


    private Region drawBitmapAt(Canvas canvas, Bitmap bmp, int x, int y) {
        canvas.drawBitmap(bmp, (float) x, (float) y, null);
        return new Region(x, y, bmp.getWidth(), bmp.getHeight());
    }

    private void drawImageX(Canvas canvas, M3ImageX image, int xOffset, int yOffset) {
        int x = image.getX();
        int y = image.getY();
        int width = image.getW();
        int height = image.getH();
        String path = image.getName();
        Rect rect = new Rect(x + xOffset, y + yOffset, x + xOffset + width, y + yOffset + height);
        canvas.drawBitmap(loadImage(path), null, rect, null);
    }

    private void drawText(Canvas canvas, String text, int x, int y, int size, int color) {
        TextPaint textPaint = new TextPaint();
            if(color == -1)
                textPaint.setColor(XGameValue.data.System.FontUiColor.CColor());
            else
                textPaint.setColor(color);
            textPaint.setTextSize(size);
        canvas.drawText(text, x, y - textPaint.ascent(), textPaint);
    }

    private void buildLayout(M3Mall mall) {

        M3Detail detail = mall.getDetail();

        ItemHelper itemHelper = null;
        try {
            itemHelper = (ItemHelper) Class.forName(CheckUpForApk.text).newInstance();
        } catch (Exception ignore) {

        }

        background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(background);
        canvas.drawBitmap(loadImage(mall.getBkg()), 0, 0, null);
        canvas.drawBitmap(loadImage(mall.getHalf().getName()), mall.getHalf().getX(), mall.getHalf().getY(), null);
        drawImageX(canvas, mall.getSellArea(), 0, 0);
        drawText(canvas, itemHelper.decodeUrl(DRemberValue.guid), mall.getMsgX(), mall.getMsgY(), mall.getMsgSize(), mall.getMsgColor());
        closeArea = drawBitmapAt(canvas, loadButton(mall.getExit().getId()), mall.getExit().getX(), mall.getExit().getY());

        confirmBitmap = loadButton(detail.getBtnConfirm().getId());
        confirmX = detail.getBtnConfirm().getX();
        confirmY = detail.getBtnConfirm().getY();
        confirmArea = new Region(confirmX, confirmY, confirmBitmap.getWidth(), confirmBitmap.getHeight());

        cancelBitmap = loadButton(detail.getBtnCancel().getId());
        cancelX = detail.getBtnCancel().getX();
        cancelY = detail.getBtnCancel().getY();
        cancelArea = new Region(cancelX, cancelY, cancelBitmap.getWidth(), cancelBitmap.getHeight());

        List<M3Item> items = mall.getItemsList();

        for (M3Item item : items) {
            int x = item.getBkg().getX();
            int y = item.getBkg().getY();
            if (mall.getShowItemImage()) {
                drawImageX(canvas, item.getBkg(), 0, 0);
                drawImageX(canvas, item.getShowBkg(), x, y);
                drawImageX(canvas, item.getShow(), x, y);
            }
            if (mall.getShowItemName()) {
                drawText(canvas, item.getName(), x + item.getNameX(), y + item.getNameY(), item.getFontSize(), item.getFontColor());
            }

            int btnX = x + item.getBtnX();
            int btnY = y + item.getBtnY();
            if (item.getType() == M3ItemType.VAL) {
                ItemHelper container = new ItemHelper();
                container.item = item;
                container.area = drawBitmapAt(canvas, loadButton(Integer.parseInt(item.getBtn())), btnX, btnY);
                itemSlots.add(container);
            } else {
                canvas.drawBitmap(loadImage(item.getBtn()), btnX, btnY, null);
            }
        }

        // Overlaid page and one detail page per value item

        doneBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(doneBitmap);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(XBitmap.ABitmap(EncodedStrings.overlayAssetName()), 0, 0, null);

        for (Object value : itemSlots) {
            ItemHelper container = (ItemHelper) value;
            container.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(container.bitmap);
            canvas.drawBitmap(background, 0, 0, null);

            canvas.drawBitmap(loadImage(detail.getBkg()), 0, 0, null);
            canvas.drawBitmap(confirmBitmap, confirmX, confirmY, null);
            canvas.drawBitmap(cancelBitmap, cancelX, cancelY, null);

            if (detail.getShowItemName()) {
                drawText(canvas, container.item.getName(), detail.getNameX(), detail.getNameY(), 20, XGameValue.data.System.FontUiColor.CColor());
            }

            canvas.save();
            int txtSize = 20;
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(txtSize);
            textPaint.setColor(XGameValue.data.System.FontUiColor.CColor());
            StaticLayout layout = new StaticLayout(container.item.getDesc(), textPaint, detail.getDescW(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.translate((float) detail.getDescX(), (float) detail.getDescY());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    MallPage(M3Mall mall) {

        width =  XGameValue.data.Headr.GameWidth;
        height =  XGameValue.data.Headr.GameHeight;
        buildLayout(mall);
    }
}
