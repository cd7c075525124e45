package com.google.protobuf;

import app.runtime.strings.EncodedStrings;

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

    static {
        // Serialized file descriptor, split into chunks
        String[] strArr = new String[]{EncodedStrings.descriptorPart0(),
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
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0], assigner);
    }
}
