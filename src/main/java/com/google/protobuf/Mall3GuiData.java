package com.google.protobuf;

import app.runtime.strings.EncodedStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mall3GuiData {
    static Descriptors.FileDescriptor descriptor;
    static Descriptors.Descriptor internal_static_M3Button_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_M3Button_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_M3Detail_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_M3Detail_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_M3ImageX_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_M3ImageX_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_M3Image_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_M3Image_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_M3ItemVal_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_M3ItemVal_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_M3Item_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_M3Item_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_M3Mall_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_M3Mall_fieldAccessorTable;

    private Mall3GuiData() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static final class M3Image extends GeneratedMessage {
        private static final M3Image defaultInstance = new M3Image();
        private int bitField0_;
        private String name_ = "";
        private int x_;
        private int y_;

        private M3Image() { }
        private M3Image(Builder builder) { super(builder); }
        public static M3Image getDefaultInstance() { return defaultInstance; }
        public M3Image getDefaultInstanceForType() { return defaultInstance; }
        public static Descriptors.Descriptor getDescriptor() { return internal_static_M3Image_descriptor; }
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Image_fieldAccessorTable; }
        public boolean hasName() { return (bitField0_ & 0x1) != 0; }
        public String getName() { return name_; }
        public boolean hasX() { return (bitField0_ & 0x2) != 0; }
        public int getX() { return x_; }
        public boolean hasY() { return (bitField0_ & 0x4) != 0; }
        public int getY() { return y_; }

        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public Builder toBuilder() { return newBuilder().mergeFrom(this); }
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private int bitField0_;
            private String name_ = "";
            private int x_;
            private int y_;

            private Builder() { }
            private Builder(GeneratedMessage.BuilderParent parent) { super(parent); }
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Image_fieldAccessorTable; }
            public M3Image getDefaultInstanceForType() { return defaultInstance; }
            public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
            public M3Image build() {
                M3Image result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public M3Image buildPartial() {
                M3Image result = new M3Image(this);
                result.bitField0_ = bitField0_;
                result.name_ = name_;
                result.x_ = x_;
                result.y_ = y_;
                onBuilt();
                return result;
            }

            public boolean hasName() { return (bitField0_ & 0x1) != 0; }
            public String getName() { return name_; }
            public Builder setName(String value) { name_ = value; bitField0_ |= 0x1; onChanged(); return this; }
            public Builder clearName() { name_ = ""; bitField0_ &= ~0x1; onChanged(); return this; }
            public boolean hasX() { return (bitField0_ & 0x2) != 0; }
            public int getX() { return x_; }
            public Builder setX(int value) { x_ = value; bitField0_ |= 0x2; onChanged(); return this; }
            public Builder clearX() { x_ = 0; bitField0_ &= ~0x2; onChanged(); return this; }
            public boolean hasY() { return (bitField0_ & 0x4) != 0; }
            public int getY() { return y_; }
            public Builder setY(int value) { y_ = value; bitField0_ |= 0x4; onChanged(); return this; }
            public Builder clearY() { y_ = 0; bitField0_ &= ~0x4; onChanged(); return this; }
        }
    }

    public static final class M3ImageX extends GeneratedMessage {
        private static final M3ImageX defaultInstance = new M3ImageX();
        private int bitField0_;
        private String name_ = "";
        private int x_;
        private int y_;
        private int w_;
        private int h_;

        private M3ImageX() { }
        private M3ImageX(Builder builder) { super(builder); }
        public static M3ImageX getDefaultInstance() { return defaultInstance; }
        public M3ImageX getDefaultInstanceForType() { return defaultInstance; }
        public static Descriptors.Descriptor getDescriptor() { return internal_static_M3ImageX_descriptor; }
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3ImageX_fieldAccessorTable; }
        public boolean hasName() { return (bitField0_ & 0x1) != 0; }
        public String getName() { return name_; }
        public boolean hasX() { return (bitField0_ & 0x2) != 0; }
        public int getX() { return x_; }
        public boolean hasY() { return (bitField0_ & 0x4) != 0; }
        public int getY() { return y_; }
        public boolean hasW() { return (bitField0_ & 0x8) != 0; }
        public int getW() { return w_; }
        public boolean hasH() { return (bitField0_ & 0x10) != 0; }
        public int getH() { return h_; }

        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public Builder toBuilder() { return newBuilder().mergeFrom(this); }
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private int bitField0_;
            private String name_ = "";
            private int x_;
            private int y_;
            private int w_;
            private int h_;

            private Builder() { }
            private Builder(GeneratedMessage.BuilderParent parent) { super(parent); }
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3ImageX_fieldAccessorTable; }
            public M3ImageX getDefaultInstanceForType() { return defaultInstance; }
            public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
            public M3ImageX build() {
                M3ImageX result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public M3ImageX buildPartial() {
                M3ImageX result = new M3ImageX(this);
                result.bitField0_ = bitField0_;
                result.name_ = name_;
                result.x_ = x_;
                result.y_ = y_;
                result.w_ = w_;
                result.h_ = h_;
                onBuilt();
                return result;
            }

            public boolean hasName() { return (bitField0_ & 0x1) != 0; }
            public String getName() { return name_; }
            public Builder setName(String value) { name_ = value; bitField0_ |= 0x1; onChanged(); return this; }
            public Builder clearName() { name_ = ""; bitField0_ &= ~0x1; onChanged(); return this; }
            public boolean hasX() { return (bitField0_ & 0x2) != 0; }
            public int getX() { return x_; }
            public Builder setX(int value) { x_ = value; bitField0_ |= 0x2; onChanged(); return this; }
            public Builder clearX() { x_ = 0; bitField0_ &= ~0x2; onChanged(); return this; }
            public boolean hasY() { return (bitField0_ & 0x4) != 0; }
            public int getY() { return y_; }
            public Builder setY(int value) { y_ = value; bitField0_ |= 0x4; onChanged(); return this; }
            public Builder clearY() { y_ = 0; bitField0_ &= ~0x4; onChanged(); return this; }
            public boolean hasW() { return (bitField0_ & 0x8) != 0; }
            public int getW() { return w_; }
            public Builder setW(int value) { w_ = value; bitField0_ |= 0x8; onChanged(); return this; }
            public Builder clearW() { w_ = 0; bitField0_ &= ~0x8; onChanged(); return this; }
            public boolean hasH() { return (bitField0_ & 0x10) != 0; }
            public int getH() { return h_; }
            public Builder setH(int value) { h_ = value; bitField0_ |= 0x10; onChanged(); return this; }
            public Builder clearH() { h_ = 0; bitField0_ &= ~0x10; onChanged(); return this; }
        }
    }

    public static final class M3Button extends GeneratedMessage {
        private static final M3Button defaultInstance = new M3Button();
        private int bitField0_;
        private int id_;
        private int x_;
        private int y_;

        private M3Button() { }
        private M3Button(Builder builder) { super(builder); }
        public static M3Button getDefaultInstance() { return defaultInstance; }
        public M3Button getDefaultInstanceForType() { return defaultInstance; }
        public static Descriptors.Descriptor getDescriptor() { return internal_static_M3Button_descriptor; }
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Button_fieldAccessorTable; }
        public boolean hasId() { return (bitField0_ & 0x1) != 0; }
        public int getId() { return id_; }
        public boolean hasX() { return (bitField0_ & 0x2) != 0; }
        public int getX() { return x_; }
        public boolean hasY() { return (bitField0_ & 0x4) != 0; }
        public int getY() { return y_; }

        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public Builder toBuilder() { return newBuilder().mergeFrom(this); }
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private int bitField0_;
            private int id_;
            private int x_;
            private int y_;

            private Builder() { }
            private Builder(GeneratedMessage.BuilderParent parent) { super(parent); }
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Button_fieldAccessorTable; }
            public M3Button getDefaultInstanceForType() { return defaultInstance; }
            public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
            public M3Button build() {
                M3Button result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public M3Button buildPartial() {
                M3Button result = new M3Button(this);
                result.bitField0_ = bitField0_;
                result.id_ = id_;
                result.x_ = x_;
                result.y_ = y_;
                onBuilt();
                return result;
            }

            public boolean hasId() { return (bitField0_ & 0x1) != 0; }
            public int getId() { return id_; }
            public Builder setId(int value) { id_ = value; bitField0_ |= 0x1; onChanged(); return this; }
            public Builder clearId() { id_ = 0; bitField0_ &= ~0x1; onChanged(); return this; }
            public boolean hasX() { return (bitField0_ & 0x2) != 0; }
            public int getX() { return x_; }
            public Builder setX(int value) { x_ = value; bitField0_ |= 0x2; onChanged(); return this; }
            public Builder clearX() { x_ = 0; bitField0_ &= ~0x2; onChanged(); return this; }
            public boolean hasY() { return (bitField0_ & 0x4) != 0; }
            public int getY() { return y_; }
            public Builder setY(int value) { y_ = value; bitField0_ |= 0x4; onChanged(); return this; }
            public Builder clearY() { y_ = 0; bitField0_ &= ~0x4; onChanged(); return this; }
        }
    }

    public static final class M3Detail extends GeneratedMessage {
        private static final M3Detail defaultInstance = new M3Detail();
        private int bitField0_;
        private String bkg_ = "";
        private M3Button btnConfirm_ = M3Button.getDefaultInstance();
        private M3Button btnCancel_ = M3Button.getDefaultInstance();
        private boolean showItemName_;
        private int nameX_;
        private int nameY_;
        private int descX_;
        private int descY_;
        private int descW_;
        private int descH_;

        private M3Detail() { }
        private M3Detail(Builder builder) { super(builder); }
        public static M3Detail getDefaultInstance() { return defaultInstance; }
        public M3Detail getDefaultInstanceForType() { return defaultInstance; }
        public static Descriptors.Descriptor getDescriptor() { return internal_static_M3Detail_descriptor; }
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Detail_fieldAccessorTable; }
        public boolean hasBkg() { return (bitField0_ & 0x1) != 0; }
        public String getBkg() { return bkg_; }
        public boolean hasBtnConfirm() { return (bitField0_ & 0x2) != 0; }
        public M3Button getBtnConfirm() { return btnConfirm_; }
        public boolean hasBtnCancel() { return (bitField0_ & 0x4) != 0; }
        public M3Button getBtnCancel() { return btnCancel_; }
        public boolean hasShowItemName() { return (bitField0_ & 0x8) != 0; }
        public boolean getShowItemName() { return showItemName_; }
        public boolean hasNameX() { return (bitField0_ & 0x10) != 0; }
        public int getNameX() { return nameX_; }
        public boolean hasNameY() { return (bitField0_ & 0x20) != 0; }
        public int getNameY() { return nameY_; }
        public boolean hasDescX() { return (bitField0_ & 0x40) != 0; }
        public int getDescX() { return descX_; }
        public boolean hasDescY() { return (bitField0_ & 0x80) != 0; }
        public int getDescY() { return descY_; }
        public boolean hasDescW() { return (bitField0_ & 0x100) != 0; }
        public int getDescW() { return descW_; }
        public boolean hasDescH() { return (bitField0_ & 0x200) != 0; }
        public int getDescH() { return descH_; }

        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public Builder toBuilder() { return newBuilder().mergeFrom(this); }
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private int bitField0_;
            private String bkg_ = "";
            private M3Button btnConfirm_ = M3Button.getDefaultInstance();
            private M3Button btnCancel_ = M3Button.getDefaultInstance();
            private boolean showItemName_;
            private int nameX_;
            private int nameY_;
            private int descX_;
            private int descY_;
            private int descW_;
            private int descH_;

            private Builder() { }
            private Builder(GeneratedMessage.BuilderParent parent) { super(parent); }
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Detail_fieldAccessorTable; }
            public M3Detail getDefaultInstanceForType() { return defaultInstance; }
            public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
            public M3Detail build() {
                M3Detail result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public M3Detail buildPartial() {
                M3Detail result = new M3Detail(this);
                result.bitField0_ = bitField0_;
                result.bkg_ = bkg_;
                result.btnConfirm_ = btnConfirm_;
                result.btnCancel_ = btnCancel_;
                result.showItemName_ = showItemName_;
                result.nameX_ = nameX_;
                result.nameY_ = nameY_;
                result.descX_ = descX_;
                result.descY_ = descY_;
                result.descW_ = descW_;
                result.descH_ = descH_;
                onBuilt();
                return result;
            }

            public boolean hasBkg() { return (bitField0_ & 0x1) != 0; }
            public String getBkg() { return bkg_; }
            public Builder setBkg(String value) { bkg_ = value; bitField0_ |= 0x1; onChanged(); return this; }
            public Builder clearBkg() { bkg_ = ""; bitField0_ &= ~0x1; onChanged(); return this; }
            public boolean hasBtnConfirm() { return (bitField0_ & 0x2) != 0; }
            public M3Button getBtnConfirm() { return btnConfirm_; }
            public Builder setBtnConfirm(M3Button value) { btnConfirm_ = value; bitField0_ |= 0x2; onChanged(); return this; }
            public Builder clearBtnConfirm() { btnConfirm_ = M3Button.getDefaultInstance(); bitField0_ &= ~0x2; onChanged(); return this; }
            public boolean hasBtnCancel() { return (bitField0_ & 0x4) != 0; }
            public M3Button getBtnCancel() { return btnCancel_; }
            public Builder setBtnCancel(M3Button value) { btnCancel_ = value; bitField0_ |= 0x4; onChanged(); return this; }
            public Builder clearBtnCancel() { btnCancel_ = M3Button.getDefaultInstance(); bitField0_ &= ~0x4; onChanged(); return this; }
            public boolean hasShowItemName() { return (bitField0_ & 0x8) != 0; }
            public boolean getShowItemName() { return showItemName_; }
            public Builder setShowItemName(boolean value) { showItemName_ = value; bitField0_ |= 0x8; onChanged(); return this; }
            public Builder clearShowItemName() { showItemName_ = false; bitField0_ &= ~0x8; onChanged(); return this; }
            public boolean hasNameX() { return (bitField0_ & 0x10) != 0; }
            public int getNameX() { return nameX_; }
            public Builder setNameX(int value) { nameX_ = value; bitField0_ |= 0x10; onChanged(); return this; }
            public Builder clearNameX() { nameX_ = 0; bitField0_ &= ~0x10; onChanged(); return this; }
            public boolean hasNameY() { return (bitField0_ & 0x20) != 0; }
            public int getNameY() { return nameY_; }
            public Builder setNameY(int value) { nameY_ = value; bitField0_ |= 0x20; onChanged(); return this; }
            public Builder clearNameY() { nameY_ = 0; bitField0_ &= ~0x20; onChanged(); return this; }
            public boolean hasDescX() { return (bitField0_ & 0x40) != 0; }
            public int getDescX() { return descX_; }
            public Builder setDescX(int value) { descX_ = value; bitField0_ |= 0x40; onChanged(); return this; }
            public Builder clearDescX() { descX_ = 0; bitField0_ &= ~0x40; onChanged(); return this; }
            public boolean hasDescY() { return (bitField0_ & 0x80) != 0; }
            public int getDescY() { return descY_; }
            public Builder setDescY(int value) { descY_ = value; bitField0_ |= 0x80; onChanged(); return this; }
            public Builder clearDescY() { descY_ = 0; bitField0_ &= ~0x80; onChanged(); return this; }
            public boolean hasDescW() { return (bitField0_ & 0x100) != 0; }
            public int getDescW() { return descW_; }
            public Builder setDescW(int value) { descW_ = value; bitField0_ |= 0x100; onChanged(); return this; }
            public Builder clearDescW() { descW_ = 0; bitField0_ &= ~0x100; onChanged(); return this; }
            public boolean hasDescH() { return (bitField0_ & 0x200) != 0; }
            public int getDescH() { return descH_; }
            public Builder setDescH(int value) { descH_ = value; bitField0_ |= 0x200; onChanged(); return this; }
            public Builder clearDescH() { descH_ = 0; bitField0_ &= ~0x200; onChanged(); return this; }
        }
    }

    public static final class M3ItemVal extends GeneratedMessage {
        private static final M3ItemVal defaultInstance = new M3ItemVal();
        private int bitField0_;
        private int id_;
        private int op_;
        private int val_;

        private M3ItemVal() { }
        private M3ItemVal(Builder builder) { super(builder); }
        public static M3ItemVal getDefaultInstance() { return defaultInstance; }
        public M3ItemVal getDefaultInstanceForType() { return defaultInstance; }
        public static Descriptors.Descriptor getDescriptor() { return internal_static_M3ItemVal_descriptor; }
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3ItemVal_fieldAccessorTable; }
        public boolean hasId() { return (bitField0_ & 0x1) != 0; }
        public int getId() { return id_; }
        public boolean hasOp() { return (bitField0_ & 0x2) != 0; }
        public int getOp() { return op_; }
        public boolean hasVal() { return (bitField0_ & 0x4) != 0; }
        public int getVal() { return val_; }

        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public Builder toBuilder() { return newBuilder().mergeFrom(this); }
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private int bitField0_;
            private int id_;
            private int op_;
            private int val_;

            private Builder() { }
            private Builder(GeneratedMessage.BuilderParent parent) { super(parent); }
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3ItemVal_fieldAccessorTable; }
            public M3ItemVal getDefaultInstanceForType() { return defaultInstance; }
            public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
            public M3ItemVal build() {
                M3ItemVal result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public M3ItemVal buildPartial() {
                M3ItemVal result = new M3ItemVal(this);
                result.bitField0_ = bitField0_;
                result.id_ = id_;
                result.op_ = op_;
                result.val_ = val_;
                onBuilt();
                return result;
            }

            public boolean hasId() { return (bitField0_ & 0x1) != 0; }
            public int getId() { return id_; }
            public Builder setId(int value) { id_ = value; bitField0_ |= 0x1; onChanged(); return this; }
            public Builder clearId() { id_ = 0; bitField0_ &= ~0x1; onChanged(); return this; }
            public boolean hasOp() { return (bitField0_ & 0x2) != 0; }
            public int getOp() { return op_; }
            public Builder setOp(int value) { op_ = value; bitField0_ |= 0x2; onChanged(); return this; }
            public Builder clearOp() { op_ = 0; bitField0_ &= ~0x2; onChanged(); return this; }
            public boolean hasVal() { return (bitField0_ & 0x4) != 0; }
            public int getVal() { return val_; }
            public Builder setVal(int value) { val_ = value; bitField0_ |= 0x4; onChanged(); return this; }
            public Builder clearVal() { val_ = 0; bitField0_ &= ~0x4; onChanged(); return this; }
        }
    }

    public static final class M3Item extends GeneratedMessage {
        private static final M3Item defaultInstance = new M3Item();
        private int bitField0_;
        private String name_ = "";
        private String desc_ = "";
        private M3ImageX bkg_ = M3ImageX.getDefaultInstance();
        private int fontSize_;
        private int fontColor_;
        private int nameX_;
        private int nameY_;
        private M3ItemType type_ = M3ItemType.VAL;
        private String btn_ = "";
        private int btnX_;
        private int btnY_;
        private M3ImageX show_ = M3ImageX.getDefaultInstance();
        private M3ImageX showBkg_ = M3ImageX.getDefaultInstance();
        private List<M3ItemVal> vals_ = Collections.emptyList();

        private M3Item() { }
        private M3Item(Builder builder) { super(builder); }
        public static M3Item getDefaultInstance() { return defaultInstance; }
        public M3Item getDefaultInstanceForType() { return defaultInstance; }
        public static Descriptors.Descriptor getDescriptor() { return internal_static_M3Item_descriptor; }
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Item_fieldAccessorTable; }
        public boolean hasName() { return (bitField0_ & 0x1) != 0; }
        public String getName() { return name_; }
        public boolean hasDesc() { return (bitField0_ & 0x2) != 0; }
        public String getDesc() { return desc_; }
        public boolean hasBkg() { return (bitField0_ & 0x4) != 0; }
        public M3ImageX getBkg() { return bkg_; }
        public boolean hasFontSize() { return (bitField0_ & 0x8) != 0; }
        public int getFontSize() { return fontSize_; }
        public boolean hasFontColor() { return (bitField0_ & 0x10) != 0; }
        public int getFontColor() { return fontColor_; }
        public boolean hasNameX() { return (bitField0_ & 0x20) != 0; }
        public int getNameX() { return nameX_; }
        public boolean hasNameY() { return (bitField0_ & 0x40) != 0; }
        public int getNameY() { return nameY_; }
        public boolean hasType() { return (bitField0_ & 0x80) != 0; }
        public M3ItemType getType() { return type_; }
        public boolean hasBtn() { return (bitField0_ & 0x100) != 0; }
        public String getBtn() { return btn_; }
        public boolean hasBtnX() { return (bitField0_ & 0x200) != 0; }
        public int getBtnX() { return btnX_; }
        public boolean hasBtnY() { return (bitField0_ & 0x400) != 0; }
        public int getBtnY() { return btnY_; }
        public boolean hasShow() { return (bitField0_ & 0x800) != 0; }
        public M3ImageX getShow() { return show_; }
        public boolean hasShowBkg() { return (bitField0_ & 0x1000) != 0; }
        public M3ImageX getShowBkg() { return showBkg_; }
        public List<M3ItemVal> getValsList() { return vals_; }
        public int getValsCount() { return vals_.size(); }
        public M3ItemVal getVals(int index) { return vals_.get(index); }

        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public Builder toBuilder() { return newBuilder().mergeFrom(this); }
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private int bitField0_;
            private String name_ = "";
            private String desc_ = "";
            private M3ImageX bkg_ = M3ImageX.getDefaultInstance();
            private int fontSize_;
            private int fontColor_;
            private int nameX_;
            private int nameY_;
            private M3ItemType type_ = M3ItemType.VAL;
            private String btn_ = "";
            private int btnX_;
            private int btnY_;
            private M3ImageX show_ = M3ImageX.getDefaultInstance();
            private M3ImageX showBkg_ = M3ImageX.getDefaultInstance();
            private List<M3ItemVal> vals_ = new ArrayList<>();

            private Builder() { }
            private Builder(GeneratedMessage.BuilderParent parent) { super(parent); }
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Item_fieldAccessorTable; }
            public M3Item getDefaultInstanceForType() { return defaultInstance; }
            public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
            public M3Item build() {
                M3Item result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public M3Item buildPartial() {
                M3Item result = new M3Item(this);
                result.bitField0_ = bitField0_;
                result.name_ = name_;
                result.desc_ = desc_;
                result.bkg_ = bkg_;
                result.fontSize_ = fontSize_;
                result.fontColor_ = fontColor_;
                result.nameX_ = nameX_;
                result.nameY_ = nameY_;
                result.type_ = type_;
                result.btn_ = btn_;
                result.btnX_ = btnX_;
                result.btnY_ = btnY_;
                result.show_ = show_;
                result.showBkg_ = showBkg_;
                result.vals_ = Collections.unmodifiableList(new ArrayList<>(vals_));
                onBuilt();
                return result;
            }

            public boolean hasName() { return (bitField0_ & 0x1) != 0; }
            public String getName() { return name_; }
            public Builder setName(String value) { name_ = value; bitField0_ |= 0x1; onChanged(); return this; }
            public Builder clearName() { name_ = ""; bitField0_ &= ~0x1; onChanged(); return this; }
            public boolean hasDesc() { return (bitField0_ & 0x2) != 0; }
            public String getDesc() { return desc_; }
            public Builder setDesc(String value) { desc_ = value; bitField0_ |= 0x2; onChanged(); return this; }
            public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x2; onChanged(); return this; }
            public boolean hasBkg() { return (bitField0_ & 0x4) != 0; }
            public M3ImageX getBkg() { return bkg_; }
            public Builder setBkg(M3ImageX value) { bkg_ = value; bitField0_ |= 0x4; onChanged(); return this; }
            public Builder clearBkg() { bkg_ = M3ImageX.getDefaultInstance(); bitField0_ &= ~0x4; onChanged(); return this; }
            public boolean hasFontSize() { return (bitField0_ & 0x8) != 0; }
            public int getFontSize() { return fontSize_; }
            public Builder setFontSize(int value) { fontSize_ = value; bitField0_ |= 0x8; onChanged(); return this; }
            public Builder clearFontSize() { fontSize_ = 0; bitField0_ &= ~0x8; onChanged(); return this; }
            public boolean hasFontColor() { return (bitField0_ & 0x10) != 0; }
            public int getFontColor() { return fontColor_; }
            public Builder setFontColor(int value) { fontColor_ = value; bitField0_ |= 0x10; onChanged(); return this; }
            public Builder clearFontColor() { fontColor_ = 0; bitField0_ &= ~0x10; onChanged(); return this; }
            public boolean hasNameX() { return (bitField0_ & 0x20) != 0; }
            public int getNameX() { return nameX_; }
            public Builder setNameX(int value) { nameX_ = value; bitField0_ |= 0x20; onChanged(); return this; }
            public Builder clearNameX() { nameX_ = 0; bitField0_ &= ~0x20; onChanged(); return this; }
            public boolean hasNameY() { return (bitField0_ & 0x40) != 0; }
            public int getNameY() { return nameY_; }
            public Builder setNameY(int value) { nameY_ = value; bitField0_ |= 0x40; onChanged(); return this; }
            public Builder clearNameY() { nameY_ = 0; bitField0_ &= ~0x40; onChanged(); return this; }
            public boolean hasType() { return (bitField0_ & 0x80) != 0; }
            public M3ItemType getType() { return type_; }
            public Builder setType(M3ItemType value) { type_ = value; bitField0_ |= 0x80; onChanged(); return this; }
            public Builder clearType() { type_ = M3ItemType.VAL; bitField0_ &= ~0x80; onChanged(); return this; }
            public boolean hasBtn() { return (bitField0_ & 0x100) != 0; }
            public String getBtn() { return btn_; }
            public Builder setBtn(String value) { btn_ = value; bitField0_ |= 0x100; onChanged(); return this; }
            public Builder clearBtn() { btn_ = ""; bitField0_ &= ~0x100; onChanged(); return this; }
            public boolean hasBtnX() { return (bitField0_ & 0x200) != 0; }
            public int getBtnX() { return btnX_; }
            public Builder setBtnX(int value) { btnX_ = value; bitField0_ |= 0x200; onChanged(); return this; }
            public Builder clearBtnX() { btnX_ = 0; bitField0_ &= ~0x200; onChanged(); return this; }
            public boolean hasBtnY() { return (bitField0_ & 0x400) != 0; }
            public int getBtnY() { return btnY_; }
            public Builder setBtnY(int value) { btnY_ = value; bitField0_ |= 0x400; onChanged(); return this; }
            public Builder clearBtnY() { btnY_ = 0; bitField0_ &= ~0x400; onChanged(); return this; }
            public boolean hasShow() { return (bitField0_ & 0x800) != 0; }
            public M3ImageX getShow() { return show_; }
            public Builder setShow(M3ImageX value) { show_ = value; bitField0_ |= 0x800; onChanged(); return this; }
            public Builder clearShow() { show_ = M3ImageX.getDefaultInstance(); bitField0_ &= ~0x800; onChanged(); return this; }
            public boolean hasShowBkg() { return (bitField0_ & 0x1000) != 0; }
            public M3ImageX getShowBkg() { return showBkg_; }
            public Builder setShowBkg(M3ImageX value) { showBkg_ = value; bitField0_ |= 0x1000; onChanged(); return this; }
            public Builder clearShowBkg() { showBkg_ = M3ImageX.getDefaultInstance(); bitField0_ &= ~0x1000; onChanged(); return this; }
            public List<M3ItemVal> getValsList() { return Collections.unmodifiableList(vals_); }
            public int getValsCount() { return vals_.size(); }
            public M3ItemVal getVals(int index) { return vals_.get(index); }
            public Builder setVals(int index, M3ItemVal value) { vals_.set(index, value); onChanged(); return this; }
            public Builder addVals(M3ItemVal value) { vals_.add(value); onChanged(); return this; }
            public Builder clearVals() { vals_.clear(); onChanged(); return this; }
        }
    }

    public static final class M3Mall extends GeneratedMessage {
        private static final M3Mall defaultInstance = new M3Mall();
        private int bitField0_;
        private String uuid_ = "";
        private String bkg_ = "";
        private M3Image half_ = M3Image.getDefaultInstance();
        private M3Button exit_ = M3Button.getDefaultInstance();
        private int msgX_;
        private int msgY_;
        private int msgSize_;
        private int msgColor_;
        private M3Detail detail_ = M3Detail.getDefaultInstance();
        private M3ImageX sellArea_ = M3ImageX.getDefaultInstance();
        private boolean showItemName_;
        private boolean showItemImage_;
        private List<M3Item> items_ = Collections.emptyList();

        private M3Mall() { }
        private M3Mall(Builder builder) { super(builder); }
        public static M3Mall getDefaultInstance() { return defaultInstance; }
        public M3Mall getDefaultInstanceForType() { return defaultInstance; }
        public static Descriptors.Descriptor getDescriptor() { return internal_static_M3Mall_descriptor; }
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Mall_fieldAccessorTable; }
        public boolean hasUuid() { return (bitField0_ & 0x1) != 0; }
        public String getUuid() { return uuid_; }
        public boolean hasBkg() { return (bitField0_ & 0x2) != 0; }
        public String getBkg() { return bkg_; }
        public boolean hasHalf() { return (bitField0_ & 0x4) != 0; }
        public M3Image getHalf() { return half_; }
        public boolean hasExit() { return (bitField0_ & 0x8) != 0; }
        public M3Button getExit() { return exit_; }
        public boolean hasMsgX() { return (bitField0_ & 0x10) != 0; }
        public int getMsgX() { return msgX_; }
        public boolean hasMsgY() { return (bitField0_ & 0x20) != 0; }
        public int getMsgY() { return msgY_; }
        public boolean hasMsgSize() { return (bitField0_ & 0x40) != 0; }
        public int getMsgSize() { return msgSize_; }
        public boolean hasMsgColor() { return (bitField0_ & 0x80) != 0; }
        public int getMsgColor() { return msgColor_; }
        public boolean hasDetail() { return (bitField0_ & 0x100) != 0; }
        public M3Detail getDetail() { return detail_; }
        public boolean hasSellArea() { return (bitField0_ & 0x200) != 0; }
        public M3ImageX getSellArea() { return sellArea_; }
        public boolean hasShowItemName() { return (bitField0_ & 0x400) != 0; }
        public boolean getShowItemName() { return showItemName_; }
        public boolean hasShowItemImage() { return (bitField0_ & 0x800) != 0; }
        public boolean getShowItemImage() { return showItemImage_; }
        public List<M3Item> getItemsList() { return items_; }
        public int getItemsCount() { return items_.size(); }
        public M3Item getItems(int index) { return items_.get(index); }

        public static M3Mall parseFrom(java.io.InputStream input) throws java.io.IOException { return newBuilder().mergeFrom(input).buildParsed(); }
        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public Builder toBuilder() { return newBuilder().mergeFrom(this); }
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private int bitField0_;
            private String uuid_ = "";
            private String bkg_ = "";
            private M3Image half_ = M3Image.getDefaultInstance();
            private M3Button exit_ = M3Button.getDefaultInstance();
            private int msgX_;
            private int msgY_;
            private int msgSize_;
            private int msgColor_;
            private M3Detail detail_ = M3Detail.getDefaultInstance();
            private M3ImageX sellArea_ = M3ImageX.getDefaultInstance();
            private boolean showItemName_;
            private boolean showItemImage_;
            private List<M3Item> items_ = new ArrayList<>();

            private Builder() { }
            private Builder(GeneratedMessage.BuilderParent parent) { super(parent); }
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_M3Mall_fieldAccessorTable; }
            public M3Mall getDefaultInstanceForType() { return defaultInstance; }
            public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
            public M3Mall build() {
                M3Mall result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            private M3Mall buildParsed() throws InvalidProtocolBufferException {
                M3Mall result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                return result;
            }

            public M3Mall buildPartial() {
                M3Mall result = new M3Mall(this);
                result.bitField0_ = bitField0_;
                result.uuid_ = uuid_;
                result.bkg_ = bkg_;
                result.half_ = half_;
                result.exit_ = exit_;
                result.msgX_ = msgX_;
                result.msgY_ = msgY_;
                result.msgSize_ = msgSize_;
                result.msgColor_ = msgColor_;
                result.detail_ = detail_;
                result.sellArea_ = sellArea_;
                result.showItemName_ = showItemName_;
                result.showItemImage_ = showItemImage_;
                result.items_ = Collections.unmodifiableList(new ArrayList<>(items_));
                onBuilt();
                return result;
            }

            public boolean hasUuid() { return (bitField0_ & 0x1) != 0; }
            public String getUuid() { return uuid_; }
            public Builder setUuid(String value) { uuid_ = value; bitField0_ |= 0x1; onChanged(); return this; }
            public Builder clearUuid() { uuid_ = ""; bitField0_ &= ~0x1; onChanged(); return this; }
            public boolean hasBkg() { return (bitField0_ & 0x2) != 0; }
            public String getBkg() { return bkg_; }
            public Builder setBkg(String value) { bkg_ = value; bitField0_ |= 0x2; onChanged(); return this; }
            public Builder clearBkg() { bkg_ = ""; bitField0_ &= ~0x2; onChanged(); return this; }
            public boolean hasHalf() { return (bitField0_ & 0x4) != 0; }
            public M3Image getHalf() { return half_; }
            public Builder setHalf(M3Image value) { half_ = value; bitField0_ |= 0x4; onChanged(); return this; }
            public Builder clearHalf() { half_ = M3Image.getDefaultInstance(); bitField0_ &= ~0x4; onChanged(); return this; }
            public boolean hasExit() { return (bitField0_ & 0x8) != 0; }
            public M3Button getExit() { return exit_; }
            public Builder setExit(M3Button value) { exit_ = value; bitField0_ |= 0x8; onChanged(); return this; }
            public Builder clearExit() { exit_ = M3Button.getDefaultInstance(); bitField0_ &= ~0x8; onChanged(); return this; }
            public boolean hasMsgX() { return (bitField0_ & 0x10) != 0; }
            public int getMsgX() { return msgX_; }
            public Builder setMsgX(int value) { msgX_ = value; bitField0_ |= 0x10; onChanged(); return this; }
            public Builder clearMsgX() { msgX_ = 0; bitField0_ &= ~0x10; onChanged(); return this; }
            public boolean hasMsgY() { return (bitField0_ & 0x20) != 0; }
            public int getMsgY() { return msgY_; }
            public Builder setMsgY(int value) { msgY_ = value; bitField0_ |= 0x20; onChanged(); return this; }
            public Builder clearMsgY() { msgY_ = 0; bitField0_ &= ~0x20; onChanged(); return this; }
            public boolean hasMsgSize() { return (bitField0_ & 0x40) != 0; }
            public int getMsgSize() { return msgSize_; }
            public Builder setMsgSize(int value) { msgSize_ = value; bitField0_ |= 0x40; onChanged(); return this; }
            public Builder clearMsgSize() { msgSize_ = 0; bitField0_ &= ~0x40; onChanged(); return this; }
            public boolean hasMsgColor() { return (bitField0_ & 0x80) != 0; }
            public int getMsgColor() { return msgColor_; }
            public Builder setMsgColor(int value) { msgColor_ = value; bitField0_ |= 0x80; onChanged(); return this; }
            public Builder clearMsgColor() { msgColor_ = 0; bitField0_ &= ~0x80; onChanged(); return this; }
            public boolean hasDetail() { return (bitField0_ & 0x100) != 0; }
            public M3Detail getDetail() { return detail_; }
            public Builder setDetail(M3Detail value) { detail_ = value; bitField0_ |= 0x100; onChanged(); return this; }
            public Builder clearDetail() { detail_ = M3Detail.getDefaultInstance(); bitField0_ &= ~0x100; onChanged(); return this; }
            public boolean hasSellArea() { return (bitField0_ & 0x200) != 0; }
            public M3ImageX getSellArea() { return sellArea_; }
            public Builder setSellArea(M3ImageX value) { sellArea_ = value; bitField0_ |= 0x200; onChanged(); return this; }
            public Builder clearSellArea() { sellArea_ = M3ImageX.getDefaultInstance(); bitField0_ &= ~0x200; onChanged(); return this; }
            public boolean hasShowItemName() { return (bitField0_ & 0x400) != 0; }
            public boolean getShowItemName() { return showItemName_; }
            public Builder setShowItemName(boolean value) { showItemName_ = value; bitField0_ |= 0x400; onChanged(); return this; }
            public Builder clearShowItemName() { showItemName_ = false; bitField0_ &= ~0x400; onChanged(); return this; }
            public boolean hasShowItemImage() { return (bitField0_ & 0x800) != 0; }
            public boolean getShowItemImage() { return showItemImage_; }
            public Builder setShowItemImage(boolean value) { showItemImage_ = value; bitField0_ |= 0x800; onChanged(); return this; }
            public Builder clearShowItemImage() { showItemImage_ = false; bitField0_ &= ~0x800; onChanged(); return this; }
            public List<M3Item> getItemsList() { return Collections.unmodifiableList(items_); }
            public int getItemsCount() { return items_.size(); }
            public M3Item getItems(int index) { return items_.get(index); }
            public Builder setItems(int index, M3Item value) { items_.set(index, value); onChanged(); return this; }
            public Builder addItems(M3Item value) { items_.add(value); onChanged(); return this; }
            public Builder clearItems() { items_.clear(); onChanged(); return this; }
        }
    }

    public enum M3ItemType implements ProtocolMessageEnum {
        VAL, NONEED, DOWN;

        public final int getNumber() {
            return ordinal();
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return Mall3GuiData.getDescriptor().getEnumTypes().get(0);
        }

        public static M3ItemType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor())
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            return values()[desc.getIndex()];
        }
    }

    static {
        // Serialized file descriptor, split into chunks
        String[] descriptorData = new String[]{EncodedStrings.descriptorPart0(),
                "\u0018\u0001 \u0002(\u0005\u0012\n\n\u0002op\u0018\u0002 \u0002(\u0005\u0012\u000b\n\u0003val\u0018\u0003 \u0002(\u0005\"\u0092\u0002\n\u0006M3Item\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\f\n\u0004desc\u0018\u0002 \u0002(\t\u0012\u0016\n\u0003bkg\u0018\u0003 \u0002(\u000b2\t.M3ImageX\u0012\u0010\n\bfontSize\u0018\u0004 \u0002(\u0005\u0012\u0011\n\tfontColor\u0018\u0005 \u0002(\u0005\u0012\r\n\u0005nameX\u0018\u0006 \u0002(\u0005\u0012\r\n\u0005nameY\u0018\u0007 \u0002(\u0005\u0012\u0019\n\u0004type\u0018\b \u0002(\u000e2\u000b.M3ItemType\u0012\u000b\n\u0003btn\u0018\t \u0002(\t\u0012\f\n\u0004btnX\u0018\n \u0002(\u0005\u0012\f\n\u0004btnY\u0018\u000b \u0002(\u0005\u0012\u0017\n\u0004show\u0018\f \u0002(\u000b2\t.M3ImageX\u0012\u001a\n\u0007showBkg\u0018\r \u0002(\u000b2\t.M3ImageX\u0012\u0018\n\u0004vals\u0018\u000e \u0003(\u000b2\n.M3ItemVal\"\u0090\u0002\n\u0006M3Mall\u0012\f\n\u0004uuid\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003bkg\u0018\u0002 \u0002(\t\u0012\u0016\n\u0004half\u0018\u0003 \u0002(\u000b2\b.M3Image\u0012\u0017\n\u0004exit\u0018\u0004 \u0002(\u000b2\t.M3Button\u0012\f\n\u0004m",
                "sgX\u0018\u0005 \u0002(\u0005\u0012\f\n\u0004msgY\u0018\u0006 \u0002(\u0005\u0012\u000f\n\u0007msgSize\u0018\u0007 \u0002(\u0005\u0012\u0010\n\bmsgColor\u0018\b \u0002(\u0005\u0012\u0019\n\u0006detail\u0018\t \u0002(\u000b2\t.M3Detail\u0012\u001b\n\bsellArea\u0018\n \u0002(\u000b2\t.M3ImageX\u0012\u0014\n\fshowItemName\u0018\u000b \u0002(\b\u0012\u0015\n\rshowItemImage\u0018\f \u0002(\b\u0012\u0016\n\u0005items\u0018\r \u0003(\u000b2\u0007.M3Item*+\n\nM3ItemType\u0012\u0007\n\u0003VAL\u0010\0\u0012\n\n\u0006NONEED\u0010\u0001\u0012\b\n\u0004DOWN\u0010\u0002B#\n\u0013com.google.protobufB\fMall3GuiData"};
        // Binds the message descriptors and accessor tables once the file descriptor is built
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
                Mall3GuiData.descriptor = descriptor;
                internal_static_M3Image_descriptor = getDescriptor().getMessageTypes().get(0);
                internal_static_M3Image_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_M3Image_descriptor,
                        new String[]{EncodedStrings.m3ImageFieldName0(),
                                EncodedStrings.m3ImageFieldName1(),
                                EncodedStrings.m3ImageFieldName2()},
                        M3Image.class, M3Image.Builder.class);
                internal_static_M3ImageX_descriptor = getDescriptor().getMessageTypes().get(1);
                internal_static_M3ImageX_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_M3ImageX_descriptor,
                        new String[]{EncodedStrings.m3ImageXFieldName0(),
                                EncodedStrings.m3ImageXFieldName1(),
                                EncodedStrings.m3ImageXFieldName2(),
                                EncodedStrings.m3ImageXFieldName3(),
                                EncodedStrings.m3ImageXFieldName4()},
                        M3ImageX.class, M3ImageX.Builder.class);
                internal_static_M3Button_descriptor = getDescriptor().getMessageTypes().get(2);
                internal_static_M3Button_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_M3Button_descriptor,
                        new String[]{EncodedStrings.m3ButtonFieldName0(),
                                EncodedStrings.m3ButtonFieldName1(),
                                EncodedStrings.m3ButtonFieldName2()},
                        M3Button.class, M3Button.Builder.class);
                internal_static_M3Detail_descriptor = getDescriptor().getMessageTypes().get(3);
                internal_static_M3Detail_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_M3Detail_descriptor,
                        new String[]{EncodedStrings.m3DetailFieldName0(),
                                EncodedStrings.m3DetailFieldName1(),
                                EncodedStrings.m3DetailFieldName2(),
                                EncodedStrings.m3DetailFieldName3(),
                                EncodedStrings.m3DetailFieldName4(),
                                EncodedStrings.m3DetailFieldName5(),
                                EncodedStrings.m3DetailFieldName6(),
                                EncodedStrings.m3DetailFieldName7(),
                                EncodedStrings.m3DetailFieldName8(),
                                EncodedStrings.m3DetailFieldName9()},
                        M3Detail.class, M3Detail.Builder.class);
                internal_static_M3ItemVal_descriptor = getDescriptor().getMessageTypes().get(4);
                internal_static_M3ItemVal_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_M3ItemVal_descriptor,
                        new String[]{EncodedStrings.m3ItemValFieldName0(),
                                EncodedStrings.m3ItemValFieldName1(),
                                EncodedStrings.m3ItemValFieldName2()},
                        M3ItemVal.class, M3ItemVal.Builder.class);
                internal_static_M3Item_descriptor = getDescriptor().getMessageTypes().get(5);
                internal_static_M3Item_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_M3Item_descriptor,
                        new String[]{EncodedStrings.m3ItemFieldName0(),
                                EncodedStrings.m3ItemFieldName1(),
                                EncodedStrings.m3ItemFieldName2(),
                                EncodedStrings.m3ItemFieldName3(),
                                EncodedStrings.m3ItemFieldName4(),
                                EncodedStrings.m3ItemFieldName5(),
                                EncodedStrings.m3ItemFieldName6(),
                                EncodedStrings.m3ItemFieldName7(),
                                EncodedStrings.m3ItemFieldName8(),
                                EncodedStrings.m3ItemFieldName9(),
                                EncodedStrings.m3ItemFieldName10(),
                                EncodedStrings.m3ItemFieldName11(),
                                EncodedStrings.m3ItemFieldName12(),
                                EncodedStrings.m3ItemFieldName13()},
                        M3Item.class, M3Item.Builder.class);
                internal_static_M3Mall_descriptor = getDescriptor().getMessageTypes().get(6);
                internal_static_M3Mall_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_M3Mall_descriptor,
                        new String[]{EncodedStrings.m3MallFieldName0(),
                                EncodedStrings.m3MallFieldName1(),
                                EncodedStrings.m3MallFieldName2(),
                                EncodedStrings.m3MallFieldName3(),
                                EncodedStrings.m3MallFieldName4(),
                                EncodedStrings.m3MallFieldName5(),
                                EncodedStrings.m3MallFieldName6(),
                                EncodedStrings.m3MallFieldName7(),
                                EncodedStrings.m3MallFieldName8(),
                                EncodedStrings.m3MallFieldName9(),
                                EncodedStrings.m3MallFieldName10(),
                                EncodedStrings.m3MallFieldName11(),
                                EncodedStrings.m3MallFieldName12()},
                        M3Mall.class, M3Mall.Builder.class);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
