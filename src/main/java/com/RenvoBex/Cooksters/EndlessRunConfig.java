/*
 * Supplies fixed game data through static members only, with no instance state. createLevel turns
 * a level number into a newly built LevelData through one switch whose cases write the same fields
 * in the same order. levelGroupSizes splits those fifty levels into five groups of ten.
 * loadRanking builds a SortedItems from the seed array for a colour count of 2 to 6 and then loads
 * it from preferences, while saveRanking writes a caller's SortedItems back. The two ranking
 * methods are linked only by the key string each colour count selects, so they can be called in
 * any order.
 */
package com.RenvoBex.Cooksters;

import app.settings.EditorWriter;
import app.settings.PrefsSettings;
import app.base.BaseActivity;
import solver.ScoredRecord;
import solver.SortedItems;

/**
 * Static campaign level data and endless-run ranking helpers. createLevel builds the per-level
 * layout. Colour counts 2 to 6 each have a seed ranking table, and loadRanking and saveRanking read and
 * write them under fixed preference keys. The class is final and every member is static.
 */
public final class EndlessRunConfig
{
    /**
     * Builds the LevelData for one campaign level. number is expected in 0 to 49. Each case
     * sets colorCount, giftTarget, giftsOnMap and speedUpMode, all sixteen tile rows and a three-value
     * scoreTable. From level 12 on it also sets speedUpDivider, except for level 23.
     */
    public static LevelData createLevel(int number)
    {
        // A new LevelData is built on each call and nothing is cached or reused, so a caller may
        // change the returned rows, gift fields or scoreTable without affecting later calls for
        // the same number. Any field a case leaves unassigned keeps whatever value the LevelData
        // constructor gives it.
        LevelData level = new LevelData();
        // Every case from 0 to 49 ends with break, so none falls through into the next. Dropping
        // one would let the following case overwrite the first. Without the break after case 0, a
        // call for 0 would run on through case 1 and return giftTarget 4, level 1's rows and
        // scoreTable 90, 150, 250, and only then stop at case 1's break.
        switch (number) {
            // Level 0 has only two nonzero cells, both of value 2, in columns 3 and 5 of row 15.
            // Each case writes all sixteen rows, zero rows included, so a level's grid never
            // depends on how LevelData first fills tiles. Leaving out a zero row would let that
            // row keep its constructor value.
            case  0:
                // colorCount follows ten-level bands: 2 for levels 0 to 9, 3 for 10 to 19, 4 for 20
                // to 29, 5 for 30 to 39 and 6 for 40 to 49. Levels 17, 23, 36 and 45 break from
                // their band.
                level.colorCount     = 2;
                // giftTarget ranges from 2 up to 300 and giftsOnMap from 0 to 7 across the levels. Neither
                // is range-checked here; both are stored as written.
                level.giftTarget     = 2;
                // giftsOnMap is 0 for levels 0, 1, 4, 10, 13, 20, 21, 22, 24, 27, 30, 31, 33, 40
                // to 44 and 46, and between 1 and 7 elsewhere. Level 12 is the only one with
                // exactly 1.
                level.giftsOnMap     = 0;
                // speedUpMode takes only 0, 1 or 2. It is 0 for every level from 0 to 11 and mostly 1
                // afterwards. It is 0 again at 23, 26 and 49, and 2 only at 36, 39 and 45.
                level.speedUpMode    = 0;
                // tiles is indexed by row 0 to 15, and in every case each row is a byte array of
                // ten columns, 0 to 9. These assignments need LevelData.tiles to have at least
                // sixteen slots; a shorter array would throw ArrayIndexOutOfBoundsException at the
                // first missing row. Across all fifty levels rows 0 to 7 stay zero, and row 8
                // holds values only in levels 34, 47 and 49.
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // In all fifty levels every nonzero cell lies between 1 and that level's
                // colorCount. Here colorCount is 2 and both cells are 2, the top of that range.
                // Level 45, with colorCount 3, uses only 1, 2 and 3, although the other levels of
                // its band go up to 6.
                level.tiles[15]    = new byte[] {0, 0, 0, 2, 0, 2, 0, 0, 0, 0};
                // Every case stores exactly three ints in strictly ascending order. The factors
                // are constant expressions, so 1*60, 2*60 and 3*60 are stored as 60, 120 and 180.
                // Level 40 has the smallest table, 50, 80 and 120, and level 49 the largest,
                // 10000, 14000 and 20000.
                level.scoreTable   = new int[] {1*60, 2*60, 3*60};
                break;
            // Same giftsOnMap and colorCount as level 0. The content sits one row higher, in row 14.
            case  1:
                level.colorCount     = 2;
                level.giftTarget     = 4;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // Row 14 holds 1 in columns 1 and 3 and 2 in columns 6 and 8, so each value keeps
                // to one half of the row.
                level.tiles[14]    = new byte[] {0, 1, 0, 1, 0, 0, 2, 0, 2, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // Levels 1 and 2 share this table exactly, 90, 150 and 250, although level 2
                // raises giftTarget from 4 to 6.
                level.scoreTable   = new int[] {90, 150, 250};
                break;
            // First level with a nonzero giftsOnMap.
            case  2:
                level.colorCount     = 2;
                level.giftTarget     = 6;
                level.giftsOnMap     = 2;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // Row 15 has just two cells, 1 in column 1 and 2 in column 8. These are the same
                // columns and values as the outer cells of level 1's row 14.
                level.tiles[15]    = new byte[] {0, 1, 0, 0, 0, 0, 0, 0, 2, 0};
                level.scoreTable   = new int[] {90, 150, 250};
                break;
            // Level 3 fills only rows 10 and 15. Columns 2 and 7 carry the same values in both
            // rows, 2 and 1, and row 15 adds 1 in column 4 and 2 in column 5. Its table of 150,
            // 250 and 450 is the first whose top value passes 300.
            case  3:
                level.colorCount     = 2;
                level.giftTarget     = 10;
                level.giftsOnMap     = 2;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 2, 0, 0, 0, 0, 1, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 2, 0, 1, 2, 0, 1, 0, 0};
                level.scoreTable   = new int[] {150, 250, 450};
                break;
            // Level 4 fills rows 13 to 15 with four cells each, two of value 1 and two of value 2,
            // twelve cells in all. giftsOnMap falls back to 0 after levels 2 and 3 used 2. Row 15
            // reappears unchanged as level 5's row 9.
            case  4:
                level.colorCount     = 2;
                level.giftTarget     = 12;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 1, 0, 1, 2, 0, 2, 0, 0};
                level.tiles[14]    = new byte[] {0, 2, 0, 2, 0, 0, 1, 0, 1, 0};
                level.tiles[15]    = new byte[] {1, 0, 1, 0, 0, 0, 0, 2, 0, 2};
                level.scoreTable   = new int[] {160, 280, 480};
                break;
            // Level 5 splits its cells into two groups. Rows 9 and 10 hold cells near the edges,
            // and rows 13 and 14 hold cells in columns 3 to 6. The table 1*180, 300, 3*150
            // evaluates to 180, 300 and 450, so its top value is lower than level 4's 480.
            case  5:
                level.colorCount     = 2;
                level.giftTarget     = 20;
                level.giftsOnMap     = 5;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {1, 0, 1, 0, 0, 0, 0, 2, 0, 2};
                level.tiles[10]    = new byte[] {0, 1, 0, 0, 0, 0, 0, 0, 2, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 1, 0, 0, 2, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 2, 1, 2, 1, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {1*180, 300, 3*150};
                break;
            // Level 6 fills only the even rows 10, 12 and 14. Rows 10 and 14 are identical and row
            // 12 differs from them, while the odd rows 11, 13 and 15 stay empty. Its table 2*135,
            // 380, 4*130 evaluates to 270, 380 and 520.
            case  6:
                level.colorCount     = 2;
                level.giftTarget     = 25;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0 ,1, 0, 1, 0, 2, 0, 2, 0, 2};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {1, 0, 1, 0, 2, 0, 1, 0, 1, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0 ,1, 0, 1, 0, 2, 0, 2, 0, 2};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {2*135, 380, 4*130};
                break;
            // Level 7 uses column 4 alone, with 1 in rows 10 and 14 and 2 in row 12, and it leaves
            // the rows between them empty. Its table 3*80, 3*140, 550 evaluates to 240, 420 and
            // 550.
            case  7:
                level.colorCount     = 2;
                level.giftTarget     = 30;
                level.giftsOnMap     = 5;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 1, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 2, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 1, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {3*80, 3*140, 550};
                break;
            // Level 8 fills columns 3 and 6 from row 10 to row 15. Column 3 reads 1, 2, 1, 2, 1, 2
            // going down, and column 6 reads the opposite, so each row pairs one 1 with one 2. Its
            // table is 280, 340 and 520.
            case  8:
                level.colorCount     = 2;
                level.giftTarget     = 35;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 1, 0, 0, 2, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 2, 0, 0, 1, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 1, 0, 0, 2, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 2, 0, 0, 1, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 1, 0, 0, 2, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 2, 0, 0, 1, 0, 0, 0};
                level.scoreTable   = new int[] {280, 340, 520};
                break;
            // Level 9 fills rows 11 to 15, and in every row the cell in column c and its mirror in
            // column 9 - c hold opposite values, one 1 and one 2. In row 12, for example, column 1
            // holds 1 and column 8 holds 2, while column 4 holds 2 and column 5 holds 1. Its table
            // 4*100, 4*145, 4*175 gives 400, 580 and 700, the highest of levels 0 to 9.
            case  9:
                level.colorCount     = 2;
                level.giftTarget     = 40;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {1, 0, 0, 0, 0, 0, 0, 0, 0, 2};
                level.tiles[12]    = new byte[] {0, 1, 0, 0, 2, 1, 0, 0, 2, 0};
                level.tiles[13]    = new byte[] {0, 0, 1, 2, 0, 0, 1, 2, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 2, 1, 0, 0, 2, 1, 0, 0};
                level.tiles[15]    = new byte[] {0, 2, 0, 0, 1, 2, 0, 0, 1, 0};
                level.scoreTable   = new int[] {4*100, 4*145, 4*175};
                break;
            // Opens the 10 to 19 band: colorCount rises to 3 and the value 3 appears in the grid
            // for the first time. The largest grid value grows by one per band: 2 through level 9,
            // 3 through 19, 4 through 29, 5 through 39 and 6 through 49.
            case 10:
                level.colorCount     = 3;
                // Each band opens with a small giftTarget after the large one that closes the band
                // before. Level 9 asks for 40 and level 10 for 5, level 19's 60 falls to 5 at
                // level 20, level 29's 70 falls to 10 at level 30, and level 39's 120 falls to 5
                // at level 40.
                level.giftTarget     = 5;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 3, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 2, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 1, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 2, 0, 0, 0, 0, 0, 0};
                // The grid is a single diagonal that runs from column 6 of row 11 down to column 2
                // of row 15. Its values are 3, 2, 1, 2, 3, so the two 3s sit at the ends and the
                // single 1 in the middle.
                level.tiles[15]    = new byte[] {0, 0, 3, 0, 0, 0, 0, 0, 0, 0};
                // 2*60, 3*60 and 6*60 evaluate to 120, 180 and 360.
                level.scoreTable   = new int[] {2*60, 3*60, 6*60};
                break;
            // All sixteen rows are zero and speedUpDivider is not set. This is the last level that leaves
            // speedUpDivider at LevelData's starting value.
            case 11:
                level.colorCount     = 3;
                level.giftTarget     = 10;
                level.giftsOnMap     = 3;
                level.speedUpMode    = 0;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // 2*120, 4*110 and 7*100 evaluate to 240, 440 and 700, so the top value equals
                // level 9's.
                level.scoreTable   = new int[] {2*120, 4*110, 7*100};
                break;

            // First level with speedUpMode 1, and the first to assign speedUpDivider.
            case 12:
                level.colorCount     = 3;
                level.giftTarget     = 15;
                level.giftsOnMap     = 1;
                level.speedUpMode    = 1;
                // speedUpDivider is first written at level 12. No case from 0 to 11 assigns it, so those
                // levels keep whatever value LevelData starts with. Changing LevelData's initial
                // speedUpDivider therefore changes those twelve levels and no others.
                level.speedUpDivider = 900;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // Level 12 fills rows 9, 11 and 12 and leaves row 10 between them empty. Row 12
                // holds the only 3, in column 4, with 2s on both sides in columns 3 and 5.
                level.tiles[9]     = new byte[] {0, 0, 0, 1, 0, 1, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 2, 0, 0, 0, 2, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 2, 3, 2, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // 3*80, 340 and 460 give 240, 340 and 460. Level 13 reaches the same values as
                // 2*120, 4*85 and 5*92, so the two levels share one table written two ways.
                level.scoreTable   = new int[] {3*80, 340, 460};
                break;
            // Level 13 is mirror-symmetric, because in each of rows 11 to 15 column c and column 9
            // - c hold the same value. Its speedUpDivider of 800 is lower than level 12's 900, and
            // giftsOnMap returns to 0.
            case 13:
                level.colorCount     = 3;
                level.giftTarget     = 22;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 800;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 3, 3, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 2, 0, 3, 2, 2, 3, 0, 2, 0};
                level.tiles[13]    = new byte[] {2, 0, 2, 0, 1, 1, 0, 2, 0, 2};
                level.tiles[14]    = new byte[] {0, 1, 0, 0, 2, 2, 0, 0, 1, 0};
                level.tiles[15]    = new byte[] {0, 1, 0, 0, 3, 3, 0, 0, 1, 0};
                level.scoreTable   = new int[] {2*120, 4*85, 5*92};
                break;
            // Level 14 has one full row, row 13, which alternates 2 and 1 from column 0 to column
            // 9, ten cells in all. Its table 3*80, 3*120, 520 evaluates to 240, 360 and 520.
            case 14:
                level.colorCount     = 3;
                level.giftTarget     = 30;
                level.giftsOnMap     = 4;
                level.speedUpMode    = 1;
                level.speedUpDivider = 700;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {2, 1, 2, 1, 2, 1, 2, 1, 2, 1};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {3*80, 3*120, 520};
                break;
            // Level 15 builds a staircase in the left corner. Rows 11 to 14 each hold three cells
            // that start one column further left than the row above, and row 15 ends the stair
            // with columns 0 and 1. The table 6*100, 1000, 1300 gives 600, 1000 and 1300, at least
            // double level 14's value at each position.
            case 15:
                level.colorCount     = 3;
                level.giftTarget     = 40;
                level.giftsOnMap     = 4;
                level.speedUpMode    = 1;
                level.speedUpDivider = 800;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 3, 1, 1, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 1, 2, 2, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 1, 3, 3, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {3, 2, 2, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {1, 1, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {6*100, 1000, 1300};
                break;
            // Level 16 uses only columns 0, 4, 5 and 9. Rows 10 and 12 are identical, rows 13 and
            // 15 are identical, and rows 11 and 14 are left empty. The table 7*100, 1000, 5*300
            // evaluates to 700, 1000 and 1500.
            case 16:
                level.colorCount     = 3;
                level.giftTarget     = 45;
                level.giftsOnMap     = 4;
                level.speedUpMode    = 1;
                level.speedUpDivider = 700;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {2, 0, 0, 0, 1, 3, 0, 0, 0, 2};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {2, 0, 0, 0, 1, 3, 0, 0, 0, 2};
                level.tiles[13]    = new byte[] {1, 0, 0, 0, 3, 2, 0, 0, 0, 3};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {1, 0, 0, 0, 3, 2, 0, 0, 0, 3};
                level.scoreTable   = new int[] {7*100, 1000, 5*300};
                break;
            // Same cell positions as level 16, but using only values 1 and 2. colorCount drops back
            // to 2 and giftTarget jumps to 100.
            case 17:
                level.colorCount     = 2;
                level.giftTarget     = 100;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 1;
                // speedUpDivider 450 is the lowest of levels 12 to 19, where the others range from
                // 700 to 900.
                level.speedUpDivider = 450;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {2, 0, 0, 0, 1, 2, 0, 0, 0, 1};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {2, 0, 0, 0, 1, 2, 0, 0, 0, 1};
                level.tiles[13]    = new byte[] {1, 0, 0, 0, 2, 1, 0, 0, 0, 2};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {1, 0, 0, 0, 2, 1, 0, 0, 0, 2};
                // 3*200, 2*550 and 2*800 evaluate to 600, 1100 and 1600, and level 18 uses the
                // same three products.
                level.scoreTable   = new int[] {3*200, 2*550, 2*800};
                break;
            // In level 18 the 1s form a V, from columns 4 and 5 of row 11 out to columns 0 and 9
            // of row 15. Every 2 lies in columns 0 to 4 and every 3 in columns 5 to 9, so each
            // value keeps to its own side of the V.
            case 18:
                level.colorCount     = 3;
                level.giftTarget     = 50;
                level.giftsOnMap     = 5;
                level.speedUpMode    = 1;
                level.speedUpDivider = 700;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 1, 1, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {2, 0, 0, 1, 0, 0, 1, 0, 0, 3};
                level.tiles[13]    = new byte[] {0, 2, 1, 0, 0, 0, 0, 1, 3, 0};
                level.tiles[14]    = new byte[] {0, 1, 2, 0, 0, 0, 0, 3, 1, 0};
                level.tiles[15]    = new byte[] {1, 0, 0, 2, 2, 3, 3, 0, 0, 1};
                level.scoreTable   = new int[] {3*200, 2*550, 2*800};
                break;
            // Level 19 places cells only where the row plus the column equals 15, 17 or 19, which
            // gives three diagonal lines running down and to the left. Along each line the values
            // repeat in the order 3, 2, 1 going down: row 10 column 5 holds 3, row 11 column 4
            // holds 2 and row 12 column 3 holds 1. Its table is 700, 1500 and 3*700, which is
            // 2100.
            case 19:
                level.colorCount     = 3;
                level.giftTarget     = 60;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 1;
                level.speedUpDivider = 800;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 3, 0, 2, 0, 1};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 2, 0, 1, 0, 3, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 1, 0, 3, 0, 2, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 3, 0, 2, 0, 1, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 2, 0, 1, 0, 3, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {1, 0, 3, 0, 2, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {700, 1500, 3*700};
                break;
            // Opens the 20 to 29 band: colorCount 4 and the value 4 first used. Only column 4 is
            // filled, in rows 11 to 15. speedUpDivider 250 is the lowest in this band.
            case 20:
                level.colorCount     = 4;
                level.giftTarget     = 5;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 250;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 3, 0, 0, 0, 0, 0};
                // Column 4 reads 3, 4, 2, 4, 1 from row 11 to row 15, so 4 appears twice and each
                // value from 1 to 4 appears at least once.
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 4, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 2, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 4, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 1, 0, 0, 0, 0, 0};
                // 2*50, 4*50 and 3*160 evaluate to 100, 200 and 480.
                level.scoreTable   = new int[] {2*50, 4*50, 3*160};
                break;
            // Level 21 uses one value per row across rows 13 to 15: 4 in columns 0, 4 and 8 of row
            // 13, 1 in every odd column of row 14, and 2 in columns 2 and 6 of row 15. The value 3
            // does not appear, although colorCount is 4. Its table 80, 150, 3*100 ends at 300.
            case 21:
                level.colorCount     = 4;
                level.giftTarget     = 10;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 450;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {4, 0, 0, 0, 4, 0, 0, 0, 4, 0};
                level.tiles[14]    = new byte[] {0, 1, 0, 1, 0, 1, 0, 1, 0, 1};
                level.tiles[15]    = new byte[] {0, 0, 2, 0, 0, 0, 2, 0, 0, 0};
                level.scoreTable   = new int[] {80, 150, 3*100};
                break;
            // Level 22 is a checkerboard over rows 12 to 15. Rows 12 and 14 hold 4, 3, 4, 3, 4 in
            // the odd columns, and rows 13 and 15 hold 1, 2, 1, 2, 1 in the even columns, so no
            // two filled cells touch side by side or one above the other. Level 24 has the same
            // speedUpDivider of 600 and giftsOnMap of 0.
            case 22:
                level.colorCount     = 4;
                level.giftTarget     = 20;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 600;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 4, 0, 3, 0, 4, 0, 3, 0, 4};
                level.tiles[13]    = new byte[] {1, 0, 2, 0, 1, 0, 2, 0, 1, 0};
                level.tiles[14]    = new byte[] {0, 4, 0, 3, 0, 4, 0, 3, 0, 4};
                level.tiles[15]    = new byte[] {1, 0, 2, 0, 1, 0, 2, 0, 1, 0};
                level.scoreTable   = new int[] {550, 850, 1400};
                break;
            // colorCount 2 and speedUpMode 0 set this level apart from the rest of its band. It is the
            // only level from 12 onward that leaves speedUpDivider unset, and every row is zero.
            case 23:
                level.colorCount     = 2;
                // giftTarget 100 on an empty grid with giftsOnMap 7. Levels 17 and 45 also use
                // 100, and only levels 36 and 49 at 300 and level 39 at 120 ask for more.
                level.giftTarget     = 100;
                level.giftsOnMap     = 7;
                level.speedUpMode    = 0;
                // This case assigns speedUpDivider 900, the same value as level 12, even though
                // speedUpMode is 0. Levels 26 and 49 also pair speedUpMode 0 with an explicit
                // speedUpDivider, 800 and 1500.
                level.speedUpDivider = 900;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // The table is 650, 950 and 1700.
                level.scoreTable   = new int[] {650, 950, 1700};
                break;
            // Level 24's rows 10 to 13 repeat level 22's rows 12 and 13 twice over. Rows 14 and 15
            // keep the same checkerboard positions but change the values to 2, 2, 4, 4, 2 and to
            // 1, 1, 3, 3, 1. Its table of 650, 950 and 1800 starts like level 23's and ends 100
            // higher.
            case 24:
                level.colorCount     = 4;
                level.giftTarget     = 30;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 600;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 4, 0, 3, 0, 4, 0, 3, 0, 4};
                level.tiles[11]    = new byte[] {1, 0, 2, 0, 1, 0, 2, 0, 1, 0};
                level.tiles[12]    = new byte[] {0, 4, 0, 3, 0, 4, 0, 3, 0, 4};
                level.tiles[13]    = new byte[] {1, 0, 2, 0, 1, 0, 2, 0, 1, 0};
                level.tiles[14]    = new byte[] {0, 2, 0, 2, 0, 4, 0, 4, 0, 2};
                level.tiles[15]    = new byte[] {1, 0, 1, 0, 3, 0, 3, 0, 1, 0};
                level.scoreTable   = new int[] {650, 950, 1800};
                break;
            // Level 25 is mirror-symmetric across rows 11 to 13. Row 11 reads 1, 2, 3, 4 from each
            // edge toward the centre and leaves the two centre columns empty, row 12 has 4 in
            // columns 4 and 5 only, and row 13 has 2 in columns 1 and 8. Its table is 850, 1150
            // and 1900.
            case 25:
                level.colorCount     = 4;
                level.giftTarget     = 40;
                level.giftsOnMap     = 4;
                level.speedUpMode    = 1;
                level.speedUpDivider = 800;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {1, 2, 3, 4, 0, 0, 4, 3, 2, 1};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 4, 4, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 2, 0, 0, 0, 0, 0, 0, 2, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {850, 1150, 1900};
                break;
            // Level 26 fills only the even columns of row 15, with 1, 2, 3, 4, 1 from left to
            // right. The middle score entry 300+3*300 folds to 1200, so the table is 900, 1200 and
            // 2500.
            case 26:
                level.colorCount     = 4;
                level.giftTarget     = 50;
                level.giftsOnMap     = 5;
                level.speedUpMode    = 0;
                level.speedUpDivider = 800;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {1, 0, 2, 0, 3, 0, 4, 0, 1, 0};
                level.scoreTable   = new int[] {900, 300+3*300, 2500};
                break;
            // Level 27 fills every cell of rows 10 to 15, sixty cells, the same number as its
            // giftTarget. In each row, columns 6 to 9 hold columns 0 to 3 in reverse, so only
            // columns 4 and 5 break the pattern. Row 12, for example, starts 3, 4, 1, 2 and ends
            // 2, 1, 4, 3. Rows 10 and 14 are identical, and speedUpDivider 300 is the second
            // lowest in the band after level 20's 250.
            case 27:
                level.colorCount     = 4;
                level.giftTarget     = 60;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 300;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {1, 2, 3, 4, 2, 1, 4, 3, 2, 1};
                level.tiles[11]    = new byte[] {1, 2, 3, 4, 1, 3, 4, 3, 2, 1};
                level.tiles[12]    = new byte[] {3, 4, 1, 2, 3, 4, 2, 1, 4, 3};
                level.tiles[13]    = new byte[] {3, 4, 1, 2, 1, 3, 2, 1, 4, 3};
                level.tiles[14]    = new byte[] {1, 2, 3, 4, 2, 1, 4, 3, 2, 1};
                level.tiles[15]    = new byte[] {1, 2, 3, 4, 3, 3, 4, 3, 2, 1};
                level.scoreTable   = new int[] {450, 800, 1900};
                break;
            // speedUpDivider 1200 is the highest in the 20 to 29 band.
            case 28:
                level.colorCount     = 4;
                level.giftTarget     = 60;
                level.giftsOnMap     = 5;
                level.speedUpMode    = 1;
                level.speedUpDivider = 1200;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // The pattern repeats after a shift of five columns. Row 10 has 3 in columns 2 and
                // 7, row 11 has 2, 1 in columns 1 and 3 and again in columns 6 and 8, and row 12
                // has 4 in columns 2 and 7.
                level.tiles[10]    = new byte[] {0, 0, 3, 0, 0, 0, 0, 3, 0, 0};
                level.tiles[11]    = new byte[] {0, 2, 0, 1, 0, 0, 2, 0, 1, 0};
                level.tiles[12]    = new byte[] {0, 0, 4, 0, 0, 0, 0, 4, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // 200+3*200 folds to 800, so the table is 800, 1100 and 1700.
                level.scoreTable   = new int[] {200+3*200, 1100, 1700};
                break;
            // Level 29 leaves every row empty and sets giftsOnMap to 3. Its first score value,
            // 1450, is the highest first value of levels 20 to 29.
            case 29:
                level.colorCount     = 4;
                level.giftTarget     = 70;
                level.giftsOnMap     = 3;
                level.speedUpMode    = 1;
                level.speedUpDivider = 1000;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {1450, 1900, 2800};
                break;

            // Opens the 30 to 39 band with colorCount 5 and the value 5 first used. The fives trace
            // a V from the corners of row 15 up to the centre of row 11.
            case 30:
                level.colorCount     = 5;
                level.giftTarget     = 10;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 400;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 5, 5, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 5, 0, 0, 5, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 5, 0, 0, 0, 0, 5, 0, 0};
                level.tiles[14]    = new byte[] {0, 5, 0, 0, 0, 0, 0, 0, 5, 0};
                level.tiles[15]    = new byte[] {5, 0, 0, 0, 0, 0, 0, 0, 0, 5};
                // The table is 460, 700 and 1200. Level 31 ends on the same 1200.
                level.scoreTable   = new int[] {460, 700, 1200};
                break;
            // Level 31 places five 5s. Four of them have the same value directly above and on both
            // sides: the 5 in column 1 of row 10 sits under and between 1s, and the one in column
            // 8 sits under and between 2s. The 5 in column 8 of row 15 is the exception, with 2
            // above it, 1 to its left and 3 to its right. The middle entry 100+3*200 evaluates to
            // 700.
            case 31:
                level.colorCount     = 5;
                level.giftTarget     = 20;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 700;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 1, 0, 0, 0, 0, 0, 0, 2, 0};
                level.tiles[10]    = new byte[] {1, 5, 1, 0, 0, 0, 0, 2, 5, 2};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 3, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 4, 0, 3, 5, 3, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 4, 5, 4, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 2, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 1, 5, 3};
                level.scoreTable   = new int[] {600, 100+3*200, 1200};
                break;
            // Level 32 fills only rows 9 and 10, row 9 in the even columns and row 10 in the odd
            // ones. Each of the two rows holds every value from 1 to 5 exactly once. Its table is
            // 1000, 1200 and 2000.
            case 32:
                level.colorCount     = 5;
                level.giftTarget     = 30;
                level.giftsOnMap     = 4;
                level.speedUpMode    = 1;
                level.speedUpDivider = 700;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {1, 0, 2, 0, 3, 0, 5, 0, 4, 0};
                level.tiles[10]    = new byte[] {0, 5, 0, 4, 0, 1, 0, 2, 0, 3};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {1000, 1200, 2000};
                break;
            // Level 33 fills rows 11 to 15 as a checkerboard of five cells per row, twenty-five
            // cells in all. Rows 11, 13 and 15 use the even columns and rows 12 and 14 the odd
            // ones. Its giftTarget of 25 is lower than level 32's 30, and its table of 250, 300
            // and 800 is the lowest of levels 30 to 39.
            case 33:
                level.colorCount     = 5;
                level.giftTarget     = 25;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 450;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {1, 0, 5, 0, 4, 0, 3, 0, 2, 0};
                level.tiles[12]    = new byte[] {0, 2, 0, 3, 0, 2, 0, 4, 0, 5};
                level.tiles[13]    = new byte[] {3, 0, 4, 0, 1, 0, 1, 0, 1, 0};
                level.tiles[14]    = new byte[] {0, 4, 0, 5, 0, 4, 0, 2, 0, 4};
                level.tiles[15]    = new byte[] {5, 0, 1, 0, 2, 0, 5, 0, 3, 0};
                level.scoreTable   = new int[] {250, 300, 800};
                break;
            // Level 34 draws two zigzag columns from row 8 to row 15. On the left the cells
            // alternate between column 1 on even rows and column 2 on odd rows. On the right they
            // alternate between column 7 on even rows and column 6 on odd rows. That gives eight
            // cells per side, sixteen in all. The table 700, 3*300, 2000 evaluates to 700, 900 and
            // 2000.
            case 34:
                level.colorCount     = 5;
                level.giftTarget     = 35;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 1;
                level.speedUpDivider = 850;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 3, 0, 0, 0, 0, 0, 1, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 2, 0, 0, 0, 4, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 4, 0, 0, 0, 0, 0, 5, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 5, 0, 0, 0, 3, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 2, 0, 0, 0, 0, 0, 4, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 3, 0, 0, 0, 1, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 4, 0, 0, 0, 0, 0, 2, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 1, 0, 0, 0, 5, 0, 0, 0};
                level.scoreTable   = new int[] {700, 3*300, 2000};
                break;
            // Level 35 fills rows 9, 12 and 15, three rows apart. Each of these rows is five pairs
            // of equal neighbours that use every value from 1 to 5 once; row 9, for example, reads
            // 3, 3, 2, 2, 1, 1, 4, 4, 5, 5. The table 650, 5*150, 1800 evaluates to 650, 750 and
            // 1800.
            case 35:
                level.colorCount     = 5;
                level.giftTarget     = 45;
                level.giftsOnMap     = 5;
                level.speedUpMode    = 1;
                level.speedUpDivider = 1100;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {3, 3, 2, 2, 1, 1, 4, 4, 5, 5};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {4, 4, 5, 5, 1, 1, 3, 3, 2, 2};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {5, 5, 3, 3, 4, 4, 2, 2, 1, 1};
                level.scoreTable   = new int[] {650, 5*150, 1800};
                break;
            // Set apart from its band with colorCount 2, speedUpMode 2, giftTarget 300 and speedUpDivider 100, and
            // every row is zero. The three speedUpMode 2 levels, 36, 39 and 45, all pair it with a
            // speedUpDivider of 100 or less and a giftTarget of at least 100.
            case 36:
                level.colorCount     = 2;
                level.giftTarget     = 300;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 2;
                level.speedUpDivider = 100;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // 10*100 and 3*400 evaluate to 1000 and 1200. The top value of 2500 is also the
                // top of levels 26, 37 and 44.
                level.scoreTable   = new int[] {10*100, 3*400, 2500};
                break;
            // Level 37 places its cells in mirror-symmetric positions in rows 10 to 15. Rows 12,
            // 13 and 15 also match in value, while rows 10, 11 and 14 put different values in the
            // mirrored cells; row 10, for example, has 1 in column 3 and 2 in column 6. Its table
            // is 1100, 1300 and 2500.
            case 37:
                level.colorCount     = 5;
                level.giftTarget     = 55;
                level.giftsOnMap     = 5;
                level.speedUpMode    = 1;
                level.speedUpDivider = 1100;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 1, 0, 0, 2, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 3, 0, 0, 4, 0, 0, 0};
                level.tiles[12]    = new byte[] {1, 1, 5, 5, 0, 0, 5, 5, 1, 1};
                level.tiles[13]    = new byte[] {0, 2, 0, 0, 3, 3, 0, 0, 2, 0};
                level.tiles[14]    = new byte[] {0, 4, 0, 0, 0, 0, 0, 0, 3, 0};
                level.tiles[15]    = new byte[] {0, 5, 5, 0, 4, 4, 0, 5, 5, 0};
                level.scoreTable   = new int[] {1100, 1300, 2500};
                break;

            // Level 38 is mirror-symmetric in rows 10 to 15. Going down, each row is the row above
            // moved one column toward the centre on both sides, with a new value at each edge. The
            // edge values count 1, 2, 3, 4, 5 and then wrap to 1 in row 15. Its table of 2500,
            // 2700 and 4000 is the same as level 39's.
            case 38:
                level.colorCount     = 5;
                level.giftTarget     = 70;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 1;
                level.speedUpDivider = 1200;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {1, 0, 0, 0, 0, 0, 0, 0, 0, 1};
                level.tiles[11]    = new byte[] {2, 1, 0, 0, 0, 0, 0, 0, 1, 2};
                level.tiles[12]    = new byte[] {3, 2, 1, 0, 0, 0, 0, 1, 2, 3};
                level.tiles[13]    = new byte[] {4, 3, 2, 1, 0, 0, 1, 2, 3, 4};
                level.tiles[14]    = new byte[] {5, 4, 3, 2, 1, 1, 2, 3, 4, 5};
                level.tiles[15]    = new byte[] {1, 5, 4, 3, 2, 2, 3, 4, 5, 1};
                level.scoreTable   = new int[] {2500, 2700, 4000};
                break;
            // speedUpMode 2 with speedUpDivider 55, the second-lowest of any level, and every row zero.
            case 39:
                level.colorCount     = 5;
                // 120 is used only here. The only larger giftTarget is 300, at levels 36 and 49.
                level.giftTarget     = 120;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 2;
                level.speedUpDivider = 55;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {2500, 2700, 4000};
                break;
            // Opens the 40 to 49 band with colorCount 6 and the value 6 first used, placed in row
            // 15 on every odd column.
            case 40:
                level.colorCount     = 6;
                level.giftTarget     = 5;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 300;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 6, 0, 6, 0, 6, 0, 6, 0, 6};
                // 5*10, 8*10 and 12*10 evaluate to 50, 80 and 120.
                level.scoreTable   = new int[] {5*10, 8*10, 12*10};
                break;
            // Level 41 uses only the value 6, as five horizontal pairs in rows 11 to 15, with each
            // row's pair in a different place: columns 7 and 8, then 1 and 2, 4 and 5, 8 and 9,
            // and 0 and 1. Its table 6*10, 9*10, 15*10 evaluates to 60, 90 and 150.
            case 41:
                level.colorCount     = 6;
                level.giftTarget     = 10;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 400;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 6, 6, 0};
                level.tiles[12]    = new byte[] {0, 6, 6, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 6, 6, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 6, 6};
                level.tiles[15]    = new byte[] {6, 6, 0, 0, 0, 0, 0, 0, 0, 0};
                level.scoreTable   = new int[] {6*10, 9*10, 15*10};
                break;
            // Level 42 uses only the two outer columns on each side, columns 0, 1, 8 and 9. Rows
            // 10 and 12 match, rows 13 and 15 match, and rows 11 and 14 are empty, the same row
            // layout as levels 16 and 17. Its table 3*150, 600, 900 evaluates to 450, 600 and 900.
            case 42:
                level.colorCount     = 6;
                level.giftTarget     = 16;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 800;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {6, 4, 0, 0, 0, 0, 0, 0, 5, 3};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {6, 4, 0, 0, 0, 0, 0, 0, 5, 3};
                level.tiles[13]    = new byte[] {1, 3, 0, 0, 0, 0, 0, 0, 2, 6};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {1, 3, 0, 0, 0, 0, 0, 0, 2, 6};
                level.scoreTable   = new int[] {3*150, 600, 900};
                break;
            // Each row r from 10 to 15 holds the value r - 9 in every other column. Even rows
            // start at column 0 and odd rows at column 1, so row 10 holds five 1s and row 15 holds
            // five 6s. Its table 650, 1000, 8*200 evaluates to 650, 1000 and 1600.
            case 43:
                level.colorCount     = 6;
                level.giftTarget     = 30;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 800;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {1, 0, 1, 0, 1, 0, 1, 0, 1, 0};
                level.tiles[11]    = new byte[] {0, 2, 0, 2, 0, 2, 0, 2, 0, 2};
                level.tiles[12]    = new byte[] {3, 0, 3, 0, 3, 0, 3, 0, 3, 0};
                level.tiles[13]    = new byte[] {0, 4, 0, 4, 0, 4, 0, 4, 0, 4};
                level.tiles[14]    = new byte[] {5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
                level.tiles[15]    = new byte[] {0, 6, 0, 6, 0, 6, 0, 6, 0, 6};
                level.scoreTable   = new int[] {650, 1000, 8*200};
                break;

            // Same colorCount, gift values, speedUpMode and speedUpDivider as level 43. The grid is a run
            // of 1 to 6 that moves one column left per row going down.
            case 44:
                level.colorCount     = 6;
                level.giftTarget     = 30;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 800;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 1, 2, 3, 4, 5, 6};
                level.tiles[12]    = new byte[] {0, 0, 0, 1, 2, 3, 4, 5, 6, 0};
                level.tiles[13]    = new byte[] {0, 0, 1, 2, 3, 4, 5, 6, 0, 0};
                level.tiles[14]    = new byte[] {0, 1, 2, 3, 4, 5, 6, 0, 0, 0};
                level.tiles[15]    = new byte[] {1, 2, 3, 4, 5, 6, 0, 0, 0, 0};
                // 5*500 evaluates to 2500, so the table is 1000, 1600 and 2500. Its first two
                // entries equal the last two of level 43's table.
                level.scoreTable   = new int[] {1000, 1600, 5*500};
                break;
            // Set apart from its band with colorCount 3, speedUpMode 2 and speedUpDivider 50, the lowest
            // of any level. Its rows 10 to 12 equal the same rows of level 43.
            case 45:
                level.colorCount     = 3;
                level.giftTarget     = 100;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 2;
                level.speedUpDivider = 50;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {1, 0, 1, 0, 1, 0, 1, 0, 1, 0};
                level.tiles[11]    = new byte[] {0, 2, 0, 2, 0, 2, 0, 2, 0, 2};
                level.tiles[12]    = new byte[] {3, 0, 3, 0, 3, 0, 3, 0, 3, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // 10*100 evaluates to 1000, so the table is 1000, 2000 and 3500.
                level.scoreTable   = new int[] {10*100, 2000, 3500};
                break;
            // Rows 10 to 15 are completely filled. Each row is the one above shifted one column
            // right, with values cycling 6, 5, 4, 3, 2, 1. speedUpDivider 1500 ties with level 49 as the
            // highest.
            case 46:
                level.colorCount     = 6;
                level.giftTarget     = 60;
                level.giftsOnMap     = 0;
                level.speedUpMode    = 1;
                level.speedUpDivider = 1500;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {1, 6, 5, 4, 3, 2, 1, 6, 5, 4};
                level.tiles[11]    = new byte[] {2, 1, 6, 5, 4, 3, 2, 1, 6, 5};
                level.tiles[12]    = new byte[] {3, 2, 1, 6, 5, 4, 3, 2, 1, 6};
                level.tiles[13]    = new byte[] {4, 3, 2, 1, 6, 5, 4, 3, 2, 1};
                level.tiles[14]    = new byte[] {5, 4, 3, 2, 1, 6, 5, 4, 3, 2};
                level.tiles[15]    = new byte[] {6, 5, 4, 3, 2, 1, 6, 5, 4, 3};
                // The table is 2800, 3800 and 5000. Level 47 reaches the same top value of 5000 as
                // 100*50.
                level.scoreTable   = new int[] {2800, 3800, 5000};
                break;
            // Level 47 is mirror-symmetric over rows 8 to 15. Its left edge grows by one cell per
            // row: row 8 has 5 in column 0, row 9 has 6, 5 and row 10 has 1, 6, 5. Each row is
            // therefore the row above moved one column toward the centre, with a new edge value.
            // From row 12 down the rows are full. Its table 50*50, 70*50, 100*50 evaluates to
            // 2500, 3500 and 5000.
            case 47:
                level.colorCount     = 6;
                level.giftTarget     = 70;
                level.giftsOnMap     = 6;
                level.speedUpMode    = 1;
                level.speedUpDivider = 1200;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {5, 0, 0, 0, 0, 0, 0, 0, 0, 5};
                level.tiles[9]     = new byte[] {6, 5, 0, 0, 0, 0, 0, 0, 5, 6};
                level.tiles[10]    = new byte[] {1, 6, 5, 0, 0, 0, 0, 5, 6, 1};
                level.tiles[11]    = new byte[] {2, 1, 6, 5, 0, 0, 5, 6, 1, 2};
                level.tiles[12]    = new byte[] {3, 2, 1, 6, 5, 5, 6, 1, 2, 3};
                level.tiles[13]    = new byte[] {4, 3, 2, 1, 6, 6, 1, 2, 3, 4};
                level.tiles[14]    = new byte[] {5, 4, 3, 2, 1, 1, 2, 3, 4, 5};
                level.tiles[15]    = new byte[] {6, 5, 4, 3, 2, 2, 3, 4, 5, 6};
                level.scoreTable   = new int[] {50*50, 70*50, 100*50};
                break;
            // Every row is zero. giftsOnMap 7 is the highest used, shared only with levels
            // 23 and 49.
            case 48:
                level.colorCount     = 6;
                level.giftTarget     = 90;
                level.giftsOnMap     = 7;
                level.speedUpMode    = 1;
                level.speedUpDivider = 1400;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[11]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[14]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[15]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // The table is 3000, 4000 and 5500. Its first value is the second highest of all
                // levels, after level 49's.
                level.scoreTable   = new int[] {3000, 4000, 5500};
                break;
            // Level 49's filled rows 8, 10, 11, 13, 14 and 15 are, in that order, exactly level
            // 46's rows 10 to 15, and rows 9 and 12 are left empty. It pairs speedUpMode 0 with
            // speedUpDivider 1500. Its table 250*40, 350*40, 500*40 evaluates to 10000, 14000 and
            // 20000.
            case 49:
                level.colorCount     = 6;
                level.giftTarget     = 300;
                level.giftsOnMap     = 7;
                level.speedUpMode    = 0;
                level.speedUpDivider = 1500;
                level.tiles[0]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[1]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[2]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[3]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[4]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[5]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[6]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[7]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[8]     = new byte[] {1, 6, 5, 4, 3, 2, 1, 6, 5, 4};
                level.tiles[9]     = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[10]    = new byte[] {2, 1, 6, 5, 4, 3, 2, 1, 6, 5};
                level.tiles[11]    = new byte[] {3, 2, 1, 6, 5, 4, 3, 2, 1, 6};
                level.tiles[12]    = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                level.tiles[13]    = new byte[] {4, 3, 2, 1, 6, 5, 4, 3, 2, 1};
                level.tiles[14]    = new byte[] {5, 4, 3, 2, 1, 6, 5, 4, 3, 2};
                level.tiles[15]    = new byte[] {6, 5, 4, 3, 2, 1, 6, 5, 4, 3};
                level.scoreTable   = new int[] {250*40, 350*40, 500*40};
                break;
            // Numbers outside 0 to 49 land here and get the LevelData exactly as its constructor
            // left it. No tiles rows, gift values, colorCount, speedUpMode, speedUpDivider or scoreTable are written,
            // and no exception is raised, so an out-of-range number cannot be told apart from a
            // valid one by the return value alone.
            default:
                break;
        }
        // All paths, including default, end at this single return, so the method never returns
        // null.
        return level;
    }

    /**
     * The five groups of ten add up to 50, which matches createLevel's cases 0 to 49 and their
     * ten-level colorCount bands. final fixes only the reference, so any class can still change
     * the elements of this public array, and changed elements would no longer match the fixed case
     * numbers in createLevel.
     */
    public static final int[] levelGroupSizes = new int[] {
        10, 10, 10, 10, 10
    };

    /**
     * Being final and null, this field can never hold an array. Any code that indexes it or reads
     * its length throws NullPointerException.
     */
    public static final int[] noCounts = null;


    /**
     * Reads the stored ranking for one endless-run colour count. colors must be 2 to 6; each maps to its
     * own seed array and preference key. A new SortedItems is built on every call, so two calls
     * never return the same object.
     */
    public static SortedItems loadRanking(BaseActivity activity, int colors)
    {
        // The reader wraps activity.getPrefs(), so activity must not be null. The reader is built
        // before colors is checked, so even a call that ends in the default Error creates it
        // first.
        PrefsSettings reader = new PrefsSettings(activity, activity.getPrefs());

        // ranking has no initial value. Every case assigns it before use and then returns, and the
        // default throws, so Java's definite-assignment rule is met without a placeholder value.
        SortedItems ranking;
        // colors picks both the seed array and the key in one place, so each count from 2 to 6
        // maps to exactly one pair. For colors 4, the method builds from endlessRan4Entries and
        // loads from the key that ends in 4.
        switch (colors) {

            // The key suffix and the seed array both carry the colour count. saveRanking writes
            // under the identical string, so a key renamed here without the matching change there
            // leaves previously saved rankings unread.
            case 2:
                // The SortedItems is built from the seed array before load runs on it, so load
                // always works on an object that already holds the twenty seed records for 2
                // colours.
                ranking = new SortedItems(endlessRan2Entries);
                ranking.load(reader, "JewelTetris_EndlessRan2");
                // Each case returns directly, so no break is needed and no case can run on into
                // the next.
                return ranking;

            // Three colours pairs endlessRan3Entries with the key that ends in 3. The compiler
            // accepts any mix of array and key, so the case label, the array number and the key
            // suffix must be kept in agreement by hand.
            case 3:
                ranking = new SortedItems(endlessRan3Entries);
                ranking.load(reader, "JewelTetris_EndlessRan3");
                return ranking;

            // Four colours pairs endlessRan4Entries with the key that ends in 4. Its last twelve
            // seed scores are the same as in the 5- and 6-colour arrays.
            case 4:
                ranking = new SortedItems(endlessRan4Entries);
                ranking.load(reader, "JewelTetris_EndlessRan4");
                return ranking;

            // Five colours pairs endlessRan5Entries with the key that ends in 5.
            case 5:
                ranking = new SortedItems(endlessRan5Entries);
                ranking.load(reader, "JewelTetris_EndlessRan5");
                return ranking;

            // Six colours pairs endlessRan6Entries with the key that ends in 6. This is the
            // highest count the method accepts.
            case 6:
                ranking = new SortedItems(endlessRan6Entries);
                ranking.load(reader, "JewelTetris_EndlessRan6");
                return ranking;

            default:
                // This throws Error rather than an Exception, so a catch (Exception e) block in a
                // caller will not stop it. Counts 0, 1 and anything above 6 all end here.
                throw new Error("Unkown ranking");
        }
    }


    /**
     * Stores ranking under the preference key for colors, which must be 2 to 6. Only colors selects
     * the key and nothing here compares it with the ranking, so callers must pass the ranking that
     * belongs to that colour count.
     */
    public static void saveRanking(BaseActivity activity, int colors, SortedItems ranking)
    {
        // The writer wraps activity.getPrefsEditor(), so activity must not be null. The writer is
        // created before colors is checked, so an invalid count still creates it before the Error
        // is thrown.
        EditorWriter writer = new EditorWriter(activity, activity.getPrefsEditor());

        // These cases match loadRanking's one for one, so loadRanking reads a ranking saved here
        // only when it is called with the same count, which selects the same key.
        switch (colors) {

            // ranking is used without a null check, so for any valid count a null ranking makes
            // the save call throw NullPointerException.
            case 2:
                // This must stay byte-for-byte equal to the key in loadRanking's case 2, and
                // likewise for counts 3 to 6 below.
                ranking.save(writer, "JewelTetris_EndlessRan2");
                // Returning right after save ends the method for this count, so no later case
                // runs.
                return;

            // Three colours saves under the key that ends in 3, the same key loadRanking reads for
            // 3.
            case 3:
                ranking.save(writer, "JewelTetris_EndlessRan3");
                return;

            // Four colours saves under the key that ends in 4.
            case 4:
                ranking.save(writer, "JewelTetris_EndlessRan4");
                return;

            // Five colours saves under the key that ends in 5.
            case 5:
                ranking.save(writer, "JewelTetris_EndlessRan5");
                return;

            // Six colours saves under the key that ends in 6, the last valid count.
            case 6:
                ranking.save(writer, "JewelTetris_EndlessRan6");
                return;

            default:
                // This is the same Error as in loadRanking, for counts outside 2 to 6. It is thrown
                // before anything reaches the writer, so a bad count leaves the stored preferences
                // untouched.
                throw new Error("Unkown ranking");
        }
    }


    /**
     * Seed table for 2 colours: twenty records in descending score order, from 21123 down to 1112.
     * The middle argument is 0 in every record of all five tables. final fixes only the array
     * reference; its elements can still be reassigned. loadRanking passes this same array instance
     * to every SortedItems it builds for 2 colours.
     */
    public static final ScoredRecord[] endlessRan2Entries = new ScoredRecord[] {
        new ScoredRecord("AI 1",  0, 21123),
        new ScoredRecord("AI 2",  0, 18843),
        new ScoredRecord("AI 3",  0, 16182),
        new ScoredRecord("AI 4",  0, 13873),
        new ScoredRecord("MegaChef",   0, 12248),
        new ScoredRecord("AI 5",  0, 10632),
        new ScoredRecord("AI 6",  0,  9312),
        new ScoredRecord("AI 7",  0,  8818),
        new ScoredRecord("AI 8",  0,  7607),
        new ScoredRecord("AI 9",  0,  6310),
        new ScoredRecord("AI 10",  0,  5821),
        new ScoredRecord("AI 11",  0,  5640),
        new ScoredRecord("AI 12",  0,  5370),
        new ScoredRecord("AI 13",  0,  4809),
        new ScoredRecord("AI 14",  0,  4504),
        new ScoredRecord("AI 15",  0,  3298),
        new ScoredRecord("AI 16",  0,  3106),
        new ScoredRecord("AI 17",  0,  2743),
        new ScoredRecord("AI 18",  0,  2415),
        new ScoredRecord("AI 19",  0,  1112)
    };

    /**
     * Seed table for 3 colours: twenty records in descending order. Its top score of 28268 is the
     * highest across the five tables.
     */
    public static final ScoredRecord[] endlessRan3Entries = new ScoredRecord[] {
        new ScoredRecord("MegaChef",   0, 28268),
        new ScoredRecord("AI 2",  0, 18123),
        new ScoredRecord("AI 3",  0, 15632),
        new ScoredRecord("AI 4",  0, 12312),
        new ScoredRecord("AI 5",  0, 11818),
        new ScoredRecord("AI 6",  0,  9607),
        new ScoredRecord("AI 7",  0,  8310),
        new ScoredRecord("AI 8",  0,  7821),
        new ScoredRecord("AI 9",  0,  6640),
        new ScoredRecord("AI 10",  0,  5370),
        new ScoredRecord("AI 11",  0,  4809),
        new ScoredRecord("AI 12",  0,  4504),
        new ScoredRecord("AI 13",  0,  3298),
        new ScoredRecord("AI 14",  0,  3106),
        new ScoredRecord("AI 15",  0,  2743),
        new ScoredRecord("AI 16",  0,  2415),
        new ScoredRecord("AI 17",  0,  2100),
        new ScoredRecord("AI 18",  0,  1739),
        new ScoredRecord("AI 19",  0,  1685),
        new ScoredRecord("AI 20",  0,  1532)
    };

    /**
     * Seed table for 4 colours: twenty records descending from 10873. Positions 9 to 20 hold the same
     * scores as the 5- and 6-colour tables.
     */
    public static final ScoredRecord[] endlessRan4Entries = new ScoredRecord[] {
        new ScoredRecord("AI 1",  0, 10873),
        new ScoredRecord("AI 2",  0,  9123),
        new ScoredRecord("AI 3",  0,  8632),
        new ScoredRecord("AI 4",  0,  8312),
        new ScoredRecord("AI 5",  0,  7818),
        new ScoredRecord("AI 6",  0,  7607),
        new ScoredRecord("AI 7",  0,  7310),
        new ScoredRecord("AI 8",  0,  6821),
        new ScoredRecord("AI 9",  0,  5640),
        new ScoredRecord("AI 10",  0,  5370),
        new ScoredRecord("AI 11",  0,  4809),
        new ScoredRecord("AI 12",  0,  4504),
        new ScoredRecord("AI 13",  0,  3298),
        new ScoredRecord("AI 14",  0,  3106),
        new ScoredRecord("AI 15",  0,  2743),
        new ScoredRecord("AI 16",  0,  2415),
        new ScoredRecord("AI 17",  0,  2100),
        new ScoredRecord("AI 18",  0,  1739),
        new ScoredRecord("AI 19",  0,  1685),
        new ScoredRecord("AI 20",  0,  1532)
    };


    /**
     * Seed table for 5 colours: twenty records in descending order. It matches the 6-colour table from position 4
     * down and differs only in the top three scores.
     */
    public static final ScoredRecord[] endlessRan5Entries = new ScoredRecord[] {
        new ScoredRecord("AI 1",  0,  9873),
        new ScoredRecord("AI 2",  0,  9123),
        new ScoredRecord("AI 3",  0,  8632),
        new ScoredRecord("AI 4",  0,  7312),
        new ScoredRecord("AI 5",  0,  6818),
        new ScoredRecord("AI 6",  0,  6607),
        new ScoredRecord("AI 7",  0,  6310),
        new ScoredRecord("AI 8",  0,  5821),
        new ScoredRecord("AI 9",  0,  5640),
        new ScoredRecord("AI 10",  0,   5370),
        new ScoredRecord("AI 11",  0,  4809),
        new ScoredRecord("AI 12",  0,  4504),
        new ScoredRecord("AI 13",  0,  3298),
        new ScoredRecord("AI 14",  0,  3106),
        new ScoredRecord("AI 15",  0,  2743),
        new ScoredRecord("AI 16",  0,  2415),
        new ScoredRecord("AI 17",  0,  2100),
        new ScoredRecord("AI 18",  0,  1739),
        new ScoredRecord("AI 19",  0,  1685),
        new ScoredRecord("AI 20",  0,  1532)
    };

    /**
     * Seed table for 6 colours: twenty records descending from 8873. The lowest top score of the five
     * tables.
     */
    public static final ScoredRecord[] endlessRan6Entries = new ScoredRecord[] {
        new ScoredRecord("AI 1",  0,  8873),
        new ScoredRecord("AI 2",  0,  8123),
        new ScoredRecord("AI 3",  0,  7632),
        new ScoredRecord("AI 4",  0,  7312),
        new ScoredRecord("AI 5",  0,  6818),
        new ScoredRecord("AI 6",  0,  6607),
        new ScoredRecord("AI 7",  0,  6310),
        new ScoredRecord("AI 8",  0,  5821),
        new ScoredRecord("AI 9",  0,  5640),
        new ScoredRecord("AI 10",  0,  5370),
        new ScoredRecord("AI 11",  0,  4809),
        new ScoredRecord("AI 12",  0,  4504),
        new ScoredRecord("AI 13",  0,  3298),
        new ScoredRecord("AI 14",  0,  3106),
        new ScoredRecord("AI 15",  0,  2743),
        new ScoredRecord("AI 16",  0,  2415),
        new ScoredRecord("AI 17",  0,  2100),
        new ScoredRecord("AI 18",  0,  1739),
        new ScoredRecord("AI 19",  0,  1685),
        new ScoredRecord("AI 20",  0,  1532)
    };

}
