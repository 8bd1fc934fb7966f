// Builds src/main/assets/QuranDB.db (tables suras and aayas of source.db.QuranDB) from two npm data
// packages: quran-json (names, verse counts, Uthmani text; CC-BY-4.0, text of The Noble Qur'an
// Encyclopedia, quranenc.com) and quran-meta (part, page, prostration; MIT).
// Run by hand, not at build time:
//   cd /tmp && npm pack quran-json@3.1.2 quran-meta@6.0.17 && mkdir qj qm && tar xzf quran-json-3.1.2.tgz -C qj && tar xzf quran-meta-6.0.17.tgz -C qm
//   rm -f src/main/assets/QuranDB.db && node build/quran-db.js /tmp/qj/package /tmp/qm/package | sqlite3 src/main/assets/QuranDB.db
const [json, meta] = process.argv.slice(2);
const suras = require(json + "/dist/quran.json");
const hafs = require(meta + "/lib_cjs/index.cjs").createHafs();
const q = s => "'" + String(s).replace(/'/g, "''") + "'";
const out = ["PRAGMA user_version=1;", "BEGIN;",
  "CREATE TABLE `suras`(`id` INTEGER, `name` TEXT, `page` INTEGER, `aaya_count` INTEGER, PRIMARY KEY(`id`));",
  "CREATE TABLE `aayas`(`index` INTEGER, `sura` INTEGER, `aya` INTEGER, `text` TEXT, `part` INTEGER, `sajda` INTEGER, PRIMARY KEY(`index`));"];
for (const s of suras) {
  if (s.verses.length !== hafs.getAyahCountInSurah(s.id)) throw new Error("verse count of sura " + s.id);
  out.push(`INSERT INTO suras VALUES(${s.id},${q(s.name)},${hafs.findPage(s.id, 1)},${s.total_verses});`);
  for (const v of s.verses) {
    const id = hafs.findAyahIdBySurah(s.id, v.id), m = hafs.getAyahMeta(id);
    out.push(`INSERT INTO aayas VALUES(${id},${s.id},${v.id},${q(v.text)},${m.juz},${m.isSajdahAyah ? 1 : 0});`);
  }
}
out.push("COMMIT;", "VACUUM;");
console.log(out.join("\n"));
