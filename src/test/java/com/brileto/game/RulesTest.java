/*
 * Pure rule checks run under Robolectric: GoodsIdConfig id ranges and lookups,
 * RechargeTypeEnum.getEnum mapping, and CommonGame.readCSVFile on a small in-memory text.
 */
package com.brileto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brileto.config.GoodsIdConfig;
import com.brileto.config.RechargeTypeEnum;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void goodsIdsRechargeTypesAndCsvCells() {
		// Piece ids are expected to follow base + index - 1 (80000 for emo pieces, 100000 for rune
		// pieces), so index 6 gives 80005. An index outside the range gives 0 rather than
		// throwing.
		assertEquals(80000, GoodsIdConfig.getEmoPIeceId(1));
		assertEquals(80005, GoodsIdConfig.getEmoPIeceId(6));
		assertEquals(0, GoodsIdConfig.getEmoPIeceId(7));
		assertEquals(100004, GoodsIdConfig.getRunePieceId(5));
		assertEquals(0, GoodsIdConfig.getRunePieceId(0));
		// 100999 and 101000 mark the expected upper edge of rune pieces. From 101000 onward ids
		// count as isSelf, until 102000, which no longer does.
		assertTrue(GoodsIdConfig.idRunesPiece(100999));
		assertFalse(GoodsIdConfig.idRunesPiece(101000));
		assertTrue(GoodsIdConfig.isSelf(101000));
		assertFalse(GoodsIdConfig.isSelf(102000));
		assertTrue(GoodsIdConfig.isHighCurrencyId(101001));
		assertTrue(GoodsIdConfig.isLowCurrencyId(101000));
		assertTrue(GoodsIdConfig.isEnergyId(101002));
		// Ids 10000 to 10004 count as recharge, which matches the five orders LaunchTest reads
		// from the table.
		assertTrue(GoodsIdConfig.isChongZhi(10000));
		assertTrue(GoodsIdConfig.isChongZhi(10004));
		assertFalse(GoodsIdConfig.isChongZhi(10005));
		assertFalse(GoodsIdConfig.isChongZhi(20000));

		assertEquals(RechargeTypeEnum.RECHARGE_BUY_DIAMOND_6, RechargeTypeEnum.getEnum(10000));
		assertEquals(RechargeTypeEnum.RECHARGE_VIP_MONTH_CARD_EVERYDAY, RechargeTypeEnum.getEnum(20003));
		assertNull(RechargeTypeEnum.getEnum(10005));

		// The quoted cell keeps its comma, and the second line's trailing comma yields no empty
		// cell.
		List<List<String>> rows = CommonGame.readCSVFile(new StringReader("a,\"b,c\",d\n1.0.0,2,\n"));
		assertEquals(Arrays.asList("a", "b,c"), rows.get(0));
		assertEquals(Arrays.asList("1.0.0", "2"), rows.get(1));
	}
}
