/*
 * Builds a small tree and checks which nodes TreeView lists as visible while nodes are toggled
 * open and shut.
 */
package com.example.module.common.treeview;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class TreeViewTest {

    @Test
    public void collapsingANodeFoldsEveryLevelBelowIt() {
        TreeNode root = TreeNode.root();
        TreeNode a = new TreeNode("a");
        TreeNode a1 = new TreeNode("a1");
        TreeNode a11 = new TreeNode("a11");
        TreeNode b = new TreeNode("b");
        a1.addChild(a11);
        a.addChild(a1);
        root.addChild(a);
        root.addChild(b);
        TreeView tree = new TreeView(root, null, new MyNodeViewFactory());
        // Only the root's children show at first.
        assertEquals(Arrays.asList(a, b), tree.getVisibleNodes());

        tree.toggle(a);
        tree.toggle(a1);
        tree.toggle(a11);
        assertEquals(Arrays.asList(a, a1, a11, b), tree.getVisibleNodes());

        tree.toggle(a);
        tree.toggle(a);
        // Closing a and opening it again shows a1 but not a11. Closing folded every level below a,
        // so a1 comes back shut.
        assertEquals(Arrays.asList(a, a1, b), tree.getVisibleNodes());
    }
}
