#!/bin/sh
# Unpacks each AAR of target/aar-files into target/aars/<name>/, merges its classes.jar and libs/*.jar into
# target/classes (this module's jar), and rewrites <id name="x"/> in its values files to the form aapt 1 reads.
set -e
cd "$(dirname "$0")/target"
rm -rf aars && mkdir -p aars classes
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aars/$n"
  (cd "aars/$n" && jar xf "../../$f")
  for j in "aars/$n/classes.jar" aars/"$n"/libs/*.jar; do
    [ -f "$j" ] && (cd classes && jar xf "../$j")
  done
  if [ -d "aars/$n/res" ]; then
    find "aars/$n/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
done
rm -rf classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
