/*
 * Puts the image given to setImage on the system clipboard, offering only the standard image
 * flavour, and returns that same image from execute. The anonymous transferable does not keep its
 * own copy. It reads the command's image field each time the clipboard asks for data, so setImage
 * must run before the copy is made.
 */
package cz.evlevel.fbm.hlavacek.david.cc.command.controller;

import cz.evlevel.fbm.hlavacek.david.cc.view.calculation.dialogs.AbstractStatisticsDialog;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Puts the image of a statistics chart on the system clipboard.
 */
public class OnCopyChartToClipboardCommand extends AbstractControllerCommand {

	private AbstractStatisticsDialog view;

	private int width;

	private int height;

	private Image image;

	@Override
	public Object execute() {
		// Each execute builds a new transferable around the current command, replacing whatever
		// the clipboard held before.
		Transferable transferable = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			// Any flavour other than the image flavour is refused with UnsupportedFlavorException,
			// so a caller asking for text gets an exception rather than null.
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
				if (!isDataFlavorSupported(flavor)) {
					throw new UnsupportedFlavorException(flavor);
				}
				return image;
			}
		};
		// A null owner means this command is not told when another program takes over the
		// clipboard.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferable, null);
		return image;
	}

	public void setView(AbstractStatisticsDialog view) {
		this.view = view;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImage(Image image) {
		this.image = image;
	}
}
