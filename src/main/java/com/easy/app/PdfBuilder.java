/*
 * Writes a PDF file through iText. The constructor opens a document on the given path, each add
 * method appends an image or text and returns this for chaining, and close finishes the file, so
 * all content must be added before close.
 */
package com.easy.app;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.PngImage;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfBuilder {
    private Document document;

    public PdfBuilder(String path) throws DocumentException, FileNotFoundException {
        // Margins are 50 left and right and 0 top and bottom, so the automatic fit in
        // addImageToPdfCenterH uses the page width minus 100 and the full page height.
        document = new Document(PageSize.ROYAL_QUARTO, 50, 50, 0, 0);
        PdfWriter.getInstance(document, new FileOutputStream(path));
        document.open();
    }

    private Font defaultFont() {
        return createFont(12);
    }

    /**
     * Throws IllegalStateException if the CJK base font cannot be created, after printing the
     * error.
     */
    private Font createFont(int size) {
        // Builds a new BaseFont on every call, using STSong-Light with the UniGB-UCS2-H encoding
        // and without embedding it.
        Font font = null;
        try {
            BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            font = new Font(bf, size, Font.NORMAL);
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("CJK base font could not be created", e);
        }
        return font;
    }

    public PdfBuilder addImageToPdfCenterH(String path) throws DocumentException, IOException {
        Image img = Image.getInstance(path);
        img.setAlignment(Image.MIDDLE);
        // Shrinks or grows the image to fit inside the page's printable area, keeping its aspect ratio.
        img.scaleToFit(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin(),
                document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin());
        document.add(img);
        return this;
    }

    public PdfBuilder addPngToPdf(InputStream is) throws DocumentException, IOException {
        // Unlike the path-based methods, this adds the PNG at its own size, with no scaling.
        Image png = PngImage.getImage(is);
        png.setAlignment(Image.MIDDLE);
        document.add(png);
        return this;
    }

    public PdfBuilder addTextToPdf(String content) throws DocumentException {
        Paragraph paragraph = new Paragraph(content, defaultFont());
        paragraph.setAlignment(7);
        document.add(paragraph);
        return this;
    }

    public void close() {
        // The isOpen check means that calling close a second time does nothing.
        if (document.isOpen()) {
            document.close();
        }
    }

    /**
     * Scales the image to fit inside the given width and height, keeping its aspect ratio, instead
     * of fitting it to the page's printable area.
     */
    public PdfBuilder addImageToPdfCenterH(String path, float width, float height) throws DocumentException, IOException {
        Image img = Image.getInstance(path);
        img.setAlignment(Image.MIDDLE);
        img.scaleToFit(width, height);
        document.add(img);
        return this;
    }
}
